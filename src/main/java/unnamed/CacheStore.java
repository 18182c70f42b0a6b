/*
 * Storage contract keyed by URL, to which BaseCache forwards persistence.
 */
package unnamed;

public interface CacheStore {
    int save(CacheRecord record);
    CacheRecord load(String url);
    void delete(String key);
    void clear();
}
