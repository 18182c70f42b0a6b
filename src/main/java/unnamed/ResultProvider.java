/*
 * Rx mapping function that discards its input and yields the owning RealCall's response field at
 * call time.
 */
package unnamed;

import rx.functions.Func1;

final class ResultProvider implements Func1 {
    final RealCall owner;
    
    ResultProvider(RealCall call) {
        owner = call;
    }
    
    @Override
    public final Object call(Object x) {
        return owner.response;
    }
}
