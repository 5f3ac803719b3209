package app.util.collect;

import java.util.Map;

import r9.L_2;

import ua.l_2;

/**
 * contains and remove are final and return false for anything that is not a Map.Entry; subclasses
 * supply only containsEntryInternal.
 */
public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends U8.j_2<E>  {
    public abstract boolean containsEntryInternal(@l_2 Map.Entry<? extends K, ? extends V> element);

    public boolean removeEntry(Map.Entry<?, ?> element) {
        // Calls the superclass remove directly, skipping this class's type check.
        return super.remove(element);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry<?, ?>)) return false;
        // The cast is unchecked, so any Map.Entry reaches containsEntryInternal regardless of its
        // key and value types.
        return containsEntry((E) element);
    }

    public final boolean containsEntry(@l_2 E element) {
        L_2.p(element, "element");
        return containsEntryInternal(element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry<?, ?>)) return false;
        return removeEntry((Map.Entry<?, ?>)element);
    }
}
