package unnamed;

/**
 * Adds a fetch that returns the Response2 itself, not an Observable.
 */
public interface Fetcher extends TunnelSource {
    
    Response2 fetch(Request q);
    
}
