/*
 * Holds one cached answer as DiskStore writes and reads it.
 */
package unnamed;

/**
 * A stored answer: url, body, when it was stored, and its headers as JSON.
 */
final class CacheRecord {
    final String url;
    final byte[] body;
    /**
     * Milliseconds since the epoch; Cache subtracts it from the current time to get the age.
     */
    final long time;
    final String headers;

    CacheRecord(String url, byte[] body, long time, String headers) {
        this.url = url;
        this.body = body;
        this.time = time;
        this.headers = headers;
    }
}
