/*
 * Callback for when the ads SDK finishes initialising: it sets the static
 * ConnectionActivity.adState to 2 and then calls initAds, so adState is already 2 when initAds
 * runs.
 */
package app.connection;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvalix.ConnectionActivity;

public final class AdsInitListener implements OnInitializationCompleteListener {

  public final ConnectionActivity activity;

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    ConnectionActivity.adState = 2;
    this.activity.initAds();

  }

    
  public AdsInitListener(ConnectionActivity activity) {
    this.activity = activity;
  }

    
}
