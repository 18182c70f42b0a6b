package unnamed;

public interface RequestSource {
    Request3 getRequest();
    Response2 execute(Request3 request3);
}
