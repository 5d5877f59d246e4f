/*
 * Base for calls bound to Common.API whose client type is zah; subclasses add doExecute and,
 * through StatusApiMethod, their failed-result handling.
 */
package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.service.zah;

public abstract class ApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zah> {

    public ApiMethod(GoogleApiClient googleApiClient) {
        super(Common.API, googleApiClient);
    }

}
