/*
 * Adapts TokenSource by answering getToken with the push token PushConfig returns for the stored
 * context.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

import unnamed.TokenSource;

public final class PushTokenSource extends TokenSource {
    private final Context context;

    public PushTokenSource(Context context, int retryCount) {
        super(context, retryCount);
        this.context = context;
    }

    @Override
    protected final String getToken() {
        return PushConfig.getPushToken(this.context);
    }
}
