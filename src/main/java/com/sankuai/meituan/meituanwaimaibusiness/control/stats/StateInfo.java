/*
 * A value type whose equals compares all eight fields, and whose hashCode is derived from the same
 * fields, so the two agree and instances behave as keys in hash collections.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.stats;

/**
 * The device state reported with the polling state; two reports are equal when every field is.
 */
public class StateInfo {
    public String stateAction;
    public boolean isForeground;
    public boolean isCharging;
    public boolean isIgnoringDoze;
    public boolean isScreenOn;
    public String networkType;
    public boolean isPowerSaveMode;
    public int wifiSleep;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StateInfo)) {
            return false;
        }
        StateInfo s = (StateInfo) o;
        return isForeground == s.isForeground && isCharging == s.isCharging && isIgnoringDoze == s.isIgnoringDoze
                && isScreenOn == s.isScreenOn && isPowerSaveMode == s.isPowerSaveMode && wifiSleep == s.wifiSleep
                && eq(stateAction, s.stateAction) && eq(networkType, s.networkType);
    }

    private static boolean eq(String a, String b) {
        // Two nulls are equal; a null and a non-null string are not.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // String concatenation turns a null field into "null", so the hash never throws. Equal
        // objects build equal strings and therefore equal hashes.
        return (stateAction + networkType + isForeground + isCharging + isIgnoringDoze + isScreenOn + isPowerSaveMode + wifiSleep).hashCode();
    }
}
