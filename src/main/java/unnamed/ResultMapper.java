/*
 * Replaces any error from the request stream with the owning LogClient's precomputed
 * errorResponse, ignoring the error itself.
 */
package unnamed;

import rx.functions.Func1;

final class ResultMapper implements Func1 {
    final LogClient client;

    ResultMapper(LogClient client) {
        this.client = client;
    }

    @Override
    public final Object call(Object t) {
        return client.errorResponse;
    }
}
