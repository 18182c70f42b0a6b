/*
 * Pairs a request with its okhttp3 Response through two accessors.
 */
package unnamed;

import okhttp3.Response;

public interface Transport {

  HttpRequest request();
  Response response();

}
