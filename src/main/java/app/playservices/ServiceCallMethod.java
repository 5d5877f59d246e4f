/*
 * Call that, when executed, casts the connected client to zah and calls zae on its service with a
 * StatusCallback that completes this call with a Status.
 */
package app.playservices;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zah;

public final class ServiceCallMethod extends StatusApiMethod {

    public ServiceCallMethod(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * The cast relies on the client built for Common.API being a zah; any other client type throws
     * ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
        ((zah)anyClient).getService().zae(new StatusCallback(this));
    }

}
