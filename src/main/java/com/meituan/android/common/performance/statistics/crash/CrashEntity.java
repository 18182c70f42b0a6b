/*
 * Carries one crash record built by CrashStatistics and turns it into the JSON kept in the crash
 * cache. The setters fill device and environment details alongside the crash itself. toJson writes
 * only the timestamp, log, guid, activity name, crash version and option, nested under "val" in a
 * record named "crash". Channel, city, network, OS, uuid and the stored flag stay on the object
 * only. toString prints a shorter summary for debug logging.
 */
package com.meituan.android.common.performance.statistics.crash;

import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashEntity extends Entity {

    private String ch;
    /**
     * City id copied from the environment.
     */
    private long city;

    /**
     * Crash identifier; CrashStatistics generates a random UUID when the caller gives none.
     */
    private String guid;
    /**
     * Full crash text, such as a printed stack trace.
     */
    private String log;
    /**
     * Option string from the environment, possibly a JSON object extended with threadLocalInfo.
     */
    private String option;
    private String net;
    /**
     * Seconds since the epoch, not milliseconds.
     */
    private long ts;
    private String os;
    private String uuid;
    private String cVersion;
    /**
     * Recent activity actions followed by the crashing or current activity name.
     */
    private String crashActivityName;

    /**
     * Passed through from storeCrash: true for crashes recorded through
     * CrashStatisticsManager.storeCrash, false for reports from the registered handler.
     */
    private boolean isStored;

    public String getCh() {
        return ch;
    }

    public long getCity() {
        return city;
    }

    public String getCrashActivityName() {
        return crashActivityName;
    }

    public String getGuid() {
        return guid;
    }

    public String getLog() {
        return log;
    }

    public String getNet() {
        return net;
    }

    public String getOption() {
        return option;
    }

    public String getOs() {
        return os;
    }

    public long getTs() {
        return ts;
    }

    public String getUuid() {
        return uuid;
    }

    public String getcVersion() {
        return cVersion;
    }

    public boolean isStored() {
        return isStored;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public void setCrashActivityName(String crashActivityName) {
        this.crashActivityName = crashActivityName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setStored(boolean stored) {
        isStored = stored;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setcVersion(String cVersion) {
        this.cVersion = cVersion;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("nm", "crash");
            // "tm" holds ts in seconds.
            result.put("tm", getTs());
            JSONObject value = new JSONObject();
            value.put("log", getLog());
            value.put("guid", getGuid());
            value.put("c_activity_name", getCrashActivityName());
            value.put("crashVersion", getcVersion());
            value.put("option", getOption());
            result.put("val", value);
        } catch (JSONException e) {

        }
        // Logs the JSON at debug level; if a put failed, the returned object holds only the keys
        // added before it.
        LogUtil.d("CrashEntity", result.toString() + "");
        return result;
    }

    @Override
    public String toString() {
        return "CrashEntity{" +
                "ts=" + ts +
                ", log='" + log + '\'' +
                ", crashActivityName='" + crashActivityName + '\'' +
                ", cVersion='" + cVersion + '\'' +
                ", guid='" + guid + '\'' +
                '}';
    }
}
