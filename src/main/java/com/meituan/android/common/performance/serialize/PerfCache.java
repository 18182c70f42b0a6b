/*
 * Buffers one collector's entities under this object's lock. toJson emits them as an array under
 * jsonKey. For a cache marked as a crash cache, crashNotify takes the whole buffer and passes it
 * to a CrashSerializeManager shared by every cache.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;
import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collector's entities, reported under its JSON key. The crash cache hands its crashes to the
 * database when told of one.
 */
public class PerfCache {
    /**
     * Static, so all caches hand their crashes to one serializer.
     */
    private static final CrashSerializeManager serializer = new CrashSerializeManager();
    private String jsonKey;
    private boolean crashCache;
    private PerfData data = new PerfData();

    public void setJsonKey(String key) {
        jsonKey = key;
    }

    public void setCrashCache(boolean crash) {
        crashCache = crash;
    }

    /**
     * org.json keeps the Entity object itself, which is why toJson casts each element back.
     */
    public synchronized void addData(Entity entity) {
        data.mData.put(entity);
    }

    // In the foreground the crash ends the app, so its rows are written before this returns.
    public void crashNotify(boolean isForeground) {
        if (crashCache) {
            PerfData crashes;
            // The buffer is swapped under the lock and written outside it, so addData is not
            // blocked by the write and new entities go into the fresh buffer.
            synchronized (this) {
                crashes = data;
                data = new PerfData();
            }
            serializer.startSerialize(crashes, null, isForeground);
        }
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONArray entities = new JSONArray();
        for (int i = 0; i < data.mData.length(); i++) {
            // Converts each entity at call time, so the output covers everything added before this
            // call.
            entities.put(((Entity) data.mData.get(i)).toJson());
        }
        return new JSONObject().put(jsonKey, entities);
    }
}
