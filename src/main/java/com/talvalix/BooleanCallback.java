/*
 * Ads callback that ignores its outcome: a success value is cast to Boolean and dropped, and
 * errors are ignored.
 */
package com.talvalix;

import app.remote.AdsManager;

public final class BooleanCallback implements AdsManager.AdsCallback {

    @Override

    public final void onSuccess(Object object) {
        Boolean b = (Boolean) object;
    }

    @Override
    public final void onError(String text) {

    }
}
