/*
 * Gives a Kotlin mutable set of map entries type-guarded contains and remove: any argument that is
 * not a Map.Entry yields false at once, including null. Membership goes through a non-null check
 * to containsEntryInternal, which subclasses supply, and removal goes to removeEntry.
 */
package app.util.collect;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class MapEntrySetBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSet<E>  {
    public abstract boolean containsEntryInternal(@NotNull Map.Entry<? extends K, ? extends V> element);

    public boolean removeEntry(Map.Entry<?, ?> element) {
        // Calls AbstractMutableSet's own remove, since this class overrides remove with a final
        // version that delegates here; calling remove instead would loop back and recurse.
        return super.remove(element);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry<?, ?>)) return false;
        // The cast to E is unchecked because of erasure, so an entry whose key or value types
        // differ still reaches containsEntryInternal.
        return containsEntry((E) element);
    }

    public final boolean containsEntry(@NotNull E element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return containsEntryInternal(element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry<?, ?>)) return false;
        return removeEntry((Map.Entry<?, ?>)element);
    }
}
