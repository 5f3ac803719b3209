/*
 * Queue made of a chain of QueueNode segments. The queue object holds only a reference to the
 * current node, and every operation works on whichever node that is. When a node reports that it
 * cannot serve the request, the operation advances the reference to the node's successor with a
 * compare-and-set and tries again, so all threads help move it forward.
 */
package app.dispatch.limited;

import S8.P0_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");

    // Field name is looked up by CUR_UPDATER.
    private volatile Object _cur$volatile;

    public LockFreeQueue(boolean addFirst) {
        this._cur$volatile = new QueueNode<>(8, addFirst);
    }

    public final boolean isClosed() {
        return ((QueueNode) CUR_UPDATER.get(this)).isClosed();
    }

    public final boolean isSealed() {
        return ((QueueNode) CUR_UPDATER.get(this)).isSealed();
    }

    public final boolean addLast(@ua.l_2 E element) {
        AtomicReferenceFieldUpdater updater = CUR_UPDATER;

        while (true) {
            QueueNode cur = (QueueNode) updater.get(this);
            // Node result codes: 0 means the element was stored, 1 means retry on a later node,
            // and 2 means no more elements are accepted, which is reported as false. Any other
            // code just loops again.
            switch (cur.addLast(element)) {
                case 0:
                    return true;
                case 1:
                    // The current node is full or frozen: move on to its successor.
                    CUR_UPDATER.compareAndSet(this, cur, cur.next());
                    // A failed compare-and-set means another thread has already moved past cur. In
                    // either case the loop rereads the reference.
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
    }

    public final void close() {
        AtomicReferenceFieldUpdater updater = CUR_UPDATER;

        while (true) {
            QueueNode cur = (QueueNode) updater.get(this);
            // Keeps moving to successor nodes until one node's close returns true.
            if (cur.close()) {
                return;
            }
            CUR_UPDATER.compareAndSet(this, cur, cur.next());
        }
    }

    @ua.m_2
    public final E removeFirst() {
        AtomicReferenceFieldUpdater updater = CUR_UPDATER;

        while (true) {
            QueueNode cur = (QueueNode) updater.get(this);
            Object res = cur.removeFirstOrNull();
            // REMOVE_FROZEN means this node can no longer hand out elements. Any other value, null
            // included, is returned as it is.
            if (res != QueueNode.REMOVE_FROZEN) {
                return (E) res;
            }

            CUR_UPDATER.compareAndSet(this, cur, cur.next());
        }
    }

    @ua.l_2
    public final <R> List<R> mapItems(@ua.l_2 q9.l_2<? super E, ? extends R> transform) {
        // This and getSize read only the current node. The result reflects that node at the moment
        // of the call and may be out of date once other threads act.
        return ((QueueNode) CUR_UPDATER.get(this)).map(transform);
    }

    public final int getSize() {
        return ((QueueNode) CUR_UPDATER.get(this)).getSize();
    }

    public final void forEachUpdate(Object target, AtomicReferenceFieldUpdater updater, q9.l_2<Object, P0_2> block) {
        while (true) {
            block.z(updater.get(target));
        }
    }

    public static final AtomicReferenceFieldUpdater getCurUpdater() {
        return CUR_UPDATER;
    }

    public final Object getCur() {
        return this._cur$volatile;
    }

    public final void setCur(Object value) {
        this._cur$volatile = value;
    }
}
