/*
 * Callback that turns the integer code it receives through zab into a new Status and sets it as
 * the result on the held ResultHolder.
 */
package app.playservices;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusCallback extends zaa {
    public final BaseImplementation.ResultHolder<Status> callback;

    public StatusCallback(BaseImplementation.ResultHolder<Status> callback) {
        this.callback = callback;
    }

    @Override
    public final void zab(int code) {
        Status status = new Status(code);
        callback.setResult(status);
    }

}
