/*
 * Base for push token providers: a subclass supplies getToken, and the retry count is fixed once
 * at construction.
 */
package unnamed;

import android.content.Context;

/**
 * Where a push token comes from, and how many times registering for one is tried.
 */
public abstract class TokenSource {
    final int retryCount;

    protected TokenSource(Context context, int retryCount) {
        this.retryCount = retryCount;
    }

    protected abstract String getToken();
}
