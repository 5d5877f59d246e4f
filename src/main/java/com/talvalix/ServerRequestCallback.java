package com.talvalix;

import app.remote.AdsManager;

/**
 * Result sink of one setQuiz2 request; nothing reads the result.
 */
public final class ServerRequestCallback implements AdsManager.AdsCallback {
    public final ServerSyncCallback callback;
    public final long requestId;

    public ServerRequestCallback(ServerSyncCallback callback, long requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onError(String errorMessage) {
    }
}
