/*
 * Clears the static ConnectionActivity.connectionPending and flags[0] of the shared array. Both
 * modes do the same thing, so the mode value changes nothing.
 */
package app.connection;

import com.talvalix.ConnectionActivity;

public final class ResetFlagsTask implements Runnable {
    public final int mode;
    public final boolean[] flags;

    public ResetFlagsTask(boolean[] flags, int mode) {
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ConnectionActivity.connectionPending = false;
                flags[0] = false;
                return;
            default:
                ConnectionActivity.connectionPending = false;
                flags[0] = false;
                return;
        }
    }


}
