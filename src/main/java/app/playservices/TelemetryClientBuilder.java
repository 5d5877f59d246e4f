/*
 * Client factory that builds a zap from the context, looper, settings and callbacks, taking its
 * TelemetryLoggingOptions from the untyped args parameter.
 */
package app.playservices;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object args, ConnectionCallbacks callback, OnConnectionFailedListener failureCallback) {
        // args must be a TelemetryLoggingOptions or null; any other type throws ClassCastException
        // here, while null is passed on unchanged.
        TelemetryLoggingOptions options = (TelemetryLoggingOptions)args;
        return new zap(context, looper, settings, options, callback, failureCallback);
    }

}
