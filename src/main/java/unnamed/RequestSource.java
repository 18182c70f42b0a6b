package unnamed;

public interface RequestSource {
    Request getRequest();
    Response2 execute(Request request);
}
