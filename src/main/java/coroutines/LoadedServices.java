package coroutines;

import java.util.Collection;
import java.util.Iterator;

import checks.NullChecks;
import core.ServiceProvider;
import sequences.IteratorSequence;
import sequences.OnceSequence;
import kotlin.sequences.Sequence;
import sequences.SequenceUtils;

public final class LoadedServices {
    public static final Collection<ServiceProvider> services;

    static {
        // This runs once in the static initialiser, so the collection is fixed for the life of the
        // class. A null iterator fails the parameter check.
        Iterator iterator = androidx.activity.result.d_2.g();
        NullChecks.checkParameter(iterator, "<this>");
        IteratorSequence sequence = new IteratorSequence(iterator);
        Sequence base = sequence;
        // the iterator can be walked only once, so it is wrapped before being collected
        services = (Collection) SequenceUtils.toList(!(base instanceof OnceSequence) ? new OnceSequence<>(sequence) : base);
    }
}
