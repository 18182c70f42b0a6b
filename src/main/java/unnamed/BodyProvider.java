package unnamed;

final class BodyProvider implements Function {
    final RealCall owner;
    
    BodyProvider(RealCall call) {
        owner = call;
    }
    
    /**
     * Ignores its input. It returns the call's response as it stands when apply runs.
     */
    @Override
    public final Object apply(Object x) {
        return owner.response;
    }
}
