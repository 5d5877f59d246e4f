/*
 * Base type for self-typed list nodes, holding volatile _next and _prev links meant for atomic
 * updates.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListNode<N extends ListNode<N>> {
    private volatile Object _next;
    private volatile Object _prev;

    static {
        AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next");
        AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev");
    }
}
