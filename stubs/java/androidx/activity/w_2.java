// Stands in for androidx.privacysandbox.ads.adservices.internal.AdServicesInfo: the AdServices extension version.
package androidx.activity;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class w_2 {
    public static int a() {
        return Build.VERSION.SDK_INT >= 30 ? SdkExtensions.getExtensionVersion(1000000) : 0;
    }
}
