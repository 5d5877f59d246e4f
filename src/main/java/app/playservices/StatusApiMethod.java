/*
 * Narrows ApiMethod to calls whose result is a Status: on failure, the failure Status itself is
 * returned as the result.
 */
package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusApiMethod extends ApiMethod {
    public StatusApiMethod(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

}
