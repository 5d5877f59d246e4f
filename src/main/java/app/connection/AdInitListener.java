/*
 * Once Mobile Ads initialization completes, sets the shared static ConnectionActivity.adState to
 * 2; the InitializationStatus passed in is not examined.
 */
package app.connection;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvalix.ConnectionActivity;
import com.talvalix.MainApplication;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        boolean initialized = MainApplication.initialized;
        ConnectionActivity.adState = 2;
    }

}
