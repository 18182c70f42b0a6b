/*
 * Plain field holder for one ANR row. toJson sends only some fields, nested under "val" with the
 * name "anr" and ts as the time. desc, error, activity, uuid, net, city and ch are stored but not
 * reported.
 */
package com.meituan.android.common.performance.statistics.anr;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ANR (the app not responding): the main thread's and the other threads' stacks, the traces,
 * and the app and device it happened on.
 */
public class AnrEntity extends Entity {
    public String main, other, trace, desc, error, activity, guid, version, activitys, uuid, net, ch;
    public long city, ts;

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("nm", "anr").put("tm", ts).put("val", new JSONObject().put("main", main).put("other", other)
                    .put("trace", trace).put("guid", guid).put("c_activity_name", activitys).put("version", version));
        } catch (JSONException ignored) {
        }
        // On a JSONException the caller still gets an object holding whatever was put before it. A
        // null field is left out, because org.json drops keys whose value is null.
        return result;
    }
}
