package unnamed;

final class ResultMapper implements Function {
    final LogClient client;

    ResultMapper(LogClient client) {
        this.client = client;
    }

    @Override
    public final Object apply(Object t) {
        return client.errorResponse;
    }
}
