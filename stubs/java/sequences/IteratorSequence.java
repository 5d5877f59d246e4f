// Stands in for kotlin.sequences.SequencesKt.asSequence(Iterator).
package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    public final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        // Hands out the same iterator again, where Kotlin's once-only sequence would throw.
        return iterator;
    }
}
