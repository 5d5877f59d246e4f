/*
 * Client factory that builds a zah from the context, looper, client settings and both connection
 * callbacks.
 */
package app.playservices;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zah;

public final class ServiceClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object type, GoogleApiClient.ConnectionCallbacks callback, GoogleApiClient.OnConnectionFailedListener failureCallback)
    {
        // The type argument is not passed on, so any options given to the API do not reach the
        // client.
        return new zah(context, looper, settings, callback, failureCallback);

    }

}
