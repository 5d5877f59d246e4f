/*
 * Exposes the value of w_2.a() as the release version through one shared instance.
 */
package versioning;

import androidx.activity.w_2;

public final class ReleaseVersionProvider {
    public static final ReleaseVersionProvider INSTANCE = new ReleaseVersionProvider();

    public final int getVersion() {
        return w_2.a();
    }
}
