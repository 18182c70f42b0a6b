/*
 * Rx function that turns a Throwable into an error Response with code -170 and a result string;
 * for example, the message "timeout" gives "error:timeout", and a null message gives "error:null".
 */
package unnamed;

import rx.functions.Func1;

final class ErrorMapper implements Func1 {
    final RealCall owner;
    
    ErrorMapper(RealCall call) {
        owner = call;
    }
    
    @Override
    public final Object call(Object x) {
        Throwable ex = (Throwable) x;
        ResponseBuilder builder = new ResponseBuilder();
        builder.errorCode = -170;
        StringBuilder stringBuilder = new StringBuilder("error:");
        builder.result = stringBuilder.append(ex.getMessage()).toString();
        return builder.build();
    }
}
