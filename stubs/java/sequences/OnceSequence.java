// Stands in for kotlin.sequences.ConstrainedOnceSequence (final there).
package sequences;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public final class OnceSequence<T> implements Sequence<T> {
    public final ConstrainedOnceSequence<T> once;

    public OnceSequence(Sequence<T> sequence) {
        this.once = new ConstrainedOnceSequence<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        return once.iterator();
    }
}
