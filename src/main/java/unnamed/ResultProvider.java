package unnamed;

final class ResultProvider implements Function {
    final RealCall owner;
    
    ResultProvider(RealCall call) {
        owner = call;
    }
    
    /**
     * Ignores its input and yields the call's current response field.
     */
    @Override
    public final Object apply(Object x) {
        return owner.response;
    }
}
