/*
 * Runs an operation whose outcome is decided once. Each thread that calls perform may compute a
 * proposal with prepare, but only the first one stored in _consensus counts. Every caller then
 * runs complete with that same decision. The field starts at c0_2.j, and perform treats that value
 * as undecided.
 */
package coroutines;

import androidx.activity.c0_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusOp<T> extends kotlinx.coroutines.internal.OpDescriptor {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(ConsensusOp.class, Object.class, "_consensus");
    private volatile Object _consensus = c0_2.j;

    @Override
    public final Object perform(Object operand) {
        boolean won = true;
        AtomicReferenceFieldUpdater consensusUpdater = updater;
        Object decision = consensusUpdater.get(this);
        com.google.android.gms.ads.internal.overlay.f_2 undecided = c0_2.j;
        // A caller that finds a decision already stored skips prepare entirely.
        if (decision == undecided) {
            Object proposed = prepare(operand);
            Object current = consensusUpdater.get(this);
            if (current == undecided) {
                // only the first proposed decision is stored, later ones read it back
                while (true) {
                    if (consensusUpdater.compareAndSet(this, undecided, proposed)) {
                        break;
                    } else if (consensusUpdater.get(this) != undecided) {
                        won = false;
                        break;
                    }
                }
                // A caller that loses the race throws away its own proposal and reads the stored
                // one.
                if (won) {
                    decision = proposed;
                } else {
                    decision = consensusUpdater.get(this);
                }
            } else {
                decision = current;
            }
        }
        complete((T) operand, decision);
        return decision;
    }

    public abstract void complete(T operand, Object decision);

    public abstract com.google.android.gms.ads.internal.overlay.f_2 prepare(Object operand);
}
