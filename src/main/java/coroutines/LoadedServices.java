/*
 * Collects the available CoroutineExceptionHandler services into a list once, when the class
 * loads.
 */
package coroutines;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import sequences.IteratorSequence;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class LoadedServices {
    /**
     * Filled in the static block and never reassigned. Its order is the iterator's order.
     */
    public static final Collection<CoroutineExceptionHandler> services;

    static {
        Iterator iterator = androidx.activity.result.d_2.g();
        // Throws if the iterator is null. An empty iterator gives an empty services list.
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        IteratorSequence sequence = new IteratorSequence(iterator);
        Sequence base = sequence;
        // the iterator can be walked only once, so it is wrapped before being collected
        services = (Collection) SequencesKt.toList(!(base instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : base);
    }
}
