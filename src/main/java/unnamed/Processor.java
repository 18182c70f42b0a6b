/*
 * Interceptor contract: given a RequestSource, returns the Response to use.
 */
package unnamed;

public interface Processor {
    Response process(RequestSource source);
}
