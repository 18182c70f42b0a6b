/*
 * Base class of every statistics record. PerfCache stores instances and calls toJson when it
 * reports.
 */
package com.meituan.android.common.performance.statistics;

import org.json.JSONObject;

/**
 * One statistics record, reported as JSON.
 */
public abstract class Entity {
    public abstract JSONObject toJson();
}
