/*
 * Holds entities in one org.json array. The field is final, so a new batch is started by making a
 * new PerfData.
 */
package com.meituan.android.common.performance.report;

import org.json.JSONArray;

/**
 * A batch of statistics entities (Entity objects) to store or report.
 */
public class PerfData {
    public final JSONArray mData = new JSONArray();
}
