/*
 * Holds one CPU usage sample and turns it into JSON for upload. CpuStatistics fills only val and
 * offset. toJson emits a "timer" record whose metrics hold val under "mobile.cpu" and whose tags
 * hold offset, so min, max and avg travel on the object but are never written to the JSON.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CpuEntity extends Entity {

    private final String LOG_TAG = "CpuEntity";

    /**
     * Usage percentage as returned by CpuStatistics.getCpuRate.
     */
    private double val;

    /**
     * Milliseconds since the configured start time, rounded down to whole seconds; 0 for samples
     * taken in the first second.
     */
    private long offset;

    private double min;

    private double max;

    private double avg;

    public double getAvg() {
        return avg;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public long getOffset() {
        return offset;
    }

    public double getVal() {
        return val;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setVal(double val) {
        this.val = val;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("type", "timer");
            JSONObject metrics = new JSONObject();
            metrics.put("mobile.cpu", val);
            JSONObject tags = new JSONObject();
            tags.put("offset", offset);

            result.put("metrics", metrics);
            result.put("tags", tags);
        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned.
            LogUtil.e(LOG_TAG, "JsonException:" + e.getMessage(), e);
        }
        return result;
    }
}
