/*
 * Holds one row of the logs table as LogDBUtil.findLogByPage reads it, in the order of the table's
 * columns. The constructor is package-private and there are no setters, so entries are built only
 * in this package and keep the values they were read with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.log;

/**
 * A log entry waiting in the logs table for upload.
 */
public class Log {
    private String wmPoiId;
    private String code;
    private String action;
    private String category;
    private String acctId;
    private String info;
    private String result;
    private long time;

    /**
     * Arguments follow the column order of the logs table; LogDBUtil passes them in that order by
     * cursor index.
     */
    Log(String wmPoiId, String code, String action, String category, String acctId, String info,
        String result, long time) {
        this.wmPoiId = wmPoiId;
        this.code = code;
        this.action = action;
        this.category = category;
        this.acctId = acctId;
        this.info = info;
        this.result = result;
        this.time = time;
    }

    public String getWmPoiId() {
        return wmPoiId;
    }

    public String getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getAcctId() {
        return acctId;
    }

    public String getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }

    public long getTime() {
        return time;
    }
}
