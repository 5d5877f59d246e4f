/*
 * List node that always reports itself as not removed.
 */
package coroutines;

public class UnconfinedDispatcher extends kotlinx.coroutines.internal.LockFreeLinkedListNode {
    @Override
    public final boolean isRemoved() {
        return false;
    }
}
