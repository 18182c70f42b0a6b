/*
 * Rx mapping function that ignores its input and returns the owning RealCall's current response
 * field.
 */
package unnamed;

import rx.functions.Func1;

final class BodyProvider implements Func1 {
    final RealCall owner;
    
    BodyProvider(RealCall call) {
        owner = call;
    }
    
    @Override
    public final Object call(Object x) {
        return owner.response;
    }
}
