/*
 * Serves cached answers for requests, judging freshness by each request's refresh mode. DiskStore
 * keeps each answer as a four-value disk cache entry keyed by the MD5 of its url, and it opens the
 * disk cache lazily on first use. fetchEntry builds a cache-marked response: error -170 when
 * nothing is stored or the entry is too old, otherwise status 200 with the stored body, time and
 * headers.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The answers cache of the request SDK, on disk under cacheDir/sdk_http. An answer is valid for
 * an hour with RefreshMode.HOURLY, a day with DAILY, and until replaced otherwise.
 */
final class Cache extends BaseCache {

    Cache(Context context) {
        super(new DiskStore(new File(context.getCacheDir(), "sdk_http")));
    }

    @Override
    protected Response fetchEntry(Request request, CacheRecord record) {
        ResponseBuilder builder = new ResponseBuilder().setFromCache(true);
        if (record == null) {
            // Both misses and expired entries use code -170, and only the message tells them
            // apart.
            return builder.setErrorCode(-170).setMessage("no cache").build();
        }
        long age = System.currentTimeMillis() - record.time;
        RefreshMode mode = request.getCacheMode();
        // Age must exceed the limit, so a HOURLY entry 3,600,000 ms old is still served and one at
        // 3,600,001 ms is expired. Other modes never expire.
        if ((mode == RefreshMode.HOURLY && age > 3600000L) || (mode == RefreshMode.DAILY && age > 86400000L)) {
            return builder.setErrorCode(-170).setMessage("cache expired").build();
        }
        // Status 200 is set directly because the stored record keeps no status code.
        builder.statusCode = 200;
        return builder.setBody(record.body).setTimestamp(record.time).setHeaders(fromJson(record.headers)).build();
    }

    /**
     * One DiskCache entry per url (its MD5): the url, the time, the headers, the body.
     */
    static final class DiskStore implements CacheStore {
        private final File directory;
        private DiskCache disk;

        DiskStore(File directory) {
            this.directory = directory;
        }

        /**
         * Opened once on first use, at version 1 with 4 values per entry and a 10 MB limit.
         * Synchronized so concurrent callers share one instance.
         */
        private synchronized DiskCache disk() throws IOException {
            if (disk == null) {
                disk = DiskCache.open(directory, 1, 4, 10 * 1024 * 1024);
            }
            return disk;
        }

        @Override
        public int save(CacheRecord record) {
            try {
                // When edit gives no editor, nothing is written and 0 is returned.
                CacheEditor editor = disk().edit(Md5Hash.hash(record.url));
                if (editor == null) {
                    return 0;
                }
                editor.set(0, record.url);
                editor.set(1, String.valueOf(record.time));
                // Null headers are stored as "{}", so fetchEntry always parses a JSON object.
                editor.set(2, record.headers == null ? "{}" : record.headers);
                OutputStream out = editor.newOutputStream(3);
                out.write(record.body);
                out.close();
                // Commit comes only after all four values are written; an IOException before it
                // leaves the entry unwritten and returns 0.
                editor.commit();
                return 1;
            } catch (IOException e) {
                return 0;
            }
        }

        @Override
        public CacheRecord load(String url) {
            CacheSnapshot snapshot = null;
            try {
                snapshot = disk().get(Md5Hash.hash(url));
                if (snapshot == null) {
                    return null;
                }
                InputStream body = snapshot.getInputStream(3);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies value 3 in 4 KB chunks until the end of the stream.
                for (int n; (n = body.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new CacheRecord(snapshot.getString(0), bytes.toByteArray(), Long.parseLong(snapshot.getString(1)), snapshot.getString(2));
            } catch (IOException e) {
                return null;
            } finally {
                // The snapshot is closed on every path, including early returns and failures.
                if (snapshot != null) {
                    snapshot.close();
                }
            }
        }

        @Override
        public void delete(String key) {
            try {
                // The key is hashed the same way as in save, so callers pass the url.
                disk().remove(Md5Hash.hash(key));
            } catch (IOException ignored) {
            }
        }

        @Override
        public void clear() {
            try {
                // Deletes the whole cache, then drops the handle so the next call reopens an empty
                // one.
                disk().delete();
                disk = null;
            } catch (IOException ignored) {
            }
        }
    }
}
