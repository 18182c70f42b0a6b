package unnamed;

/**
 * Adds a fetch that returns the Response itself, not an Observable.
 */
public interface Fetcher extends TunnelSource {
    
    Response fetch(Request q);
    
}
