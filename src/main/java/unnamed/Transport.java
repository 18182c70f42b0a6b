package unnamed;

/**
 * Pairs one request with its response.
 */
public interface Transport {

  Request2 request();
  Response response();

}
