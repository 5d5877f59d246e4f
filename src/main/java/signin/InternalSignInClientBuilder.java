/*
 * Supplies a client builder whose buildClient casts the options object to zac and then throws
 * instead of returning, so every call ends in an exception and no client is produced.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.signin.zac;

public final class InternalSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The cast runs before the throw, so options of another type fail here with a
        // ClassCastException, while null passes the cast and reaches the throw below.
        zac options = (zac) obj;
        // Always throws a NullPointerException, so
        // this builder never returns a client.
        throw null;
    }
}
