/*
 * Exposes the current Request and an execute method that maps a Request to a Response.
 */
package unnamed;

public interface RequestSource {
    Request getRequest();
    Response execute(Request request);
}
