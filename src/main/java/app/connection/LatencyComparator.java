/*
 * Orders ServerInit objects by ascending latency. It implements the raw Comparator, so any element
 * that is not a ServerInit throws ClassCastException at the cast.
 */
package app.connection;

import com.talvalix.Models.ServerInit;

import java.util.Comparator;

public final class LatencyComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        ServerInit first = (ServerInit) obj1;
        ServerInit second = (ServerInit) obj2;
        
        int latency1 = first.getLatency();
        int latency2 = second.getLatency();
        // unmeasured (negative) latencies sort after measured ones
        if (latency1 < 0) {
            // Adding Integer.MAX_VALUE cannot overflow for a negative int. For example, -1 becomes
            // 2147483646 and -2 becomes 2147483645, so -2 sorts just before -1 and both sort after
            // typical measured values.
            latency1 = latency1 + Integer.MAX_VALUE;
        }
        if (latency2 < 0) {
            latency2 = latency2 + Integer.MAX_VALUE;
        }
        // Explicit comparison instead of subtraction, which could overflow with these shifted
        // values.
        if (latency1 == latency2) {
            return 0;
        } else if (latency1 < latency2) {
            return -1;
        } else {
            return 1;
        }
    }

}
