package unnamed;

public interface Processor {
    Response2 process(RequestSource source);
}
