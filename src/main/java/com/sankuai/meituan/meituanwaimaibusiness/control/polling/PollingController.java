/*
 * Tracks the health of order polling, decides when to warn the user about phone settings, and
 * reports device state to the server. checkPollingSchedule classifies the gap since the previous
 * poll, and onRequestError classifies repeated request failures; both pass the result to
 * reportState. reportState uses collectState to snapshot the device, raises background counters in
 * the stored PollingStatus, and sends a report only when the state differs from the last stored
 * one. showSettingGuides reads those counters through isPollingNormal, and matches the device
 * against getEffectiveSettingGuides, to decide whether to show a dialog. onPollingSuccess resets
 * the failure count.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StateInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.Analytics;
import unnamed.AppForegroundChecker;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;

/**
 * The controller to manage some data about polling.
 */
public final class PollingController {

    /**
     * Set by checkPollingSchedule to the chosen classification and reset to "normal" by
     * onPollingSuccess. Here it is only written to the log. The local named currentState inside
     * reportState is a StateInfo and does not touch this field.
     */
    private static String currentState = "normal";

    /**
     * Counts consecutive request failures since the last success. Only onPollingSuccess sets it
     * back to zero; onRequestError only increments it.
     */
    private static int pollingFailCount = 0;

    /**
     * Record the polling success time.
     */
    public static void onPollingSuccess() {
        Logger.log("Polling succeed, all polling state is normal");

        currentState = "normal";

        // clear the fail count
        pollingFailCount = 0;

        // Stored as time since boot. This is the same clock that checkPollingSchedule and
        // recordLoginSuccess use for their stored times.
        PreferenceStore.getInstance().put("key_polling_success_time",
                SystemClock.elapsedRealtime());
    }

    /**
     * Show setting guides.
     *
     * @param context The context.
     */
    public static void showSettingGuides(final Context context) {
        // The dialog is limited per day. The shown-count is stored as "<yyyy-MM-dd>_<N>". N is
        // read back only when the date part equals today; otherwise counting restarts from 0.
        boolean showGuides = (boolean) PreferenceStore.getInstance().get("KEY_SHOW_SETTING_GUIDES", true);
        int showTimes = 0;
        String showTimesInfo = (String) PreferenceStore.getInstance().get("KEY_SHOW_SETTING_GUIDES_TIMES", "");
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!TextUtils.isEmpty(showTimesInfo)) {
            int dividerIndex = showTimesInfo.indexOf("_");
            if (currentDate.equals(showTimesInfo.substring(0, dividerIndex))) {
                // only count by day
                String timesStr = showTimesInfo.substring(dividerIndex + 1, showTimesInfo.length());
                showTimes = Integer.parseInt(timesStr);
            }
        }
        // The count is incremented and saved before any check, so every call counts, even one that
        // shows nothing. For example, "D_2" for today becomes 3 and returns at the next check, so
        // the dialog appears at most twice a day.
        showTimes++;
        PreferenceStore.getInstance().put("KEY_SHOW_SETTING_GUIDES_TIMES", currentDate + "_" + showTimes);

        Logger.log("Check polling and show setting guides with switch: " + showGuides + ", showTimes: " + showTimes);
        if (!showGuides || showTimes >= 3) {
            return;
        }

        ArrayList<SettingGuide> effectiveSettingGuides = getEffectiveSettingGuides();
        // A ringing volume with normal polling suppresses the dialog even when risky guides exist.
        if (isVolumeOnAndNormal()) {
            // If the volume is on and polling is normal, no need to show guide.
            Logger.log("Volume is on and polling is normal, no need to show setting guides");
            return;
        }
        // With no matching guides, nothing is shown either way. An analytics event is logged only
        // if the polling counters are abnormal.
        if (effectiveSettingGuides.size() <= 0) {
            if (isPollingNormal()) {
                return;
            }
            Logger.log("Polling error but not setting guides found");
            Analytics.logEvent(AppApplication.instance, "70000009", "no_setting_guides");
            return;
        }
        Logger.log("Volume off or polling error, show setting guides with item count: " + effectiveSettingGuides.size());

        View alertView = LayoutInflater.from(context).inflate(R.layout.layout_setting_guides_alert, null);
        TextView guideTitleView = (TextView) alertView.findViewById(R.id.tv_setting_guides_title);
        TextView guideMsgView = (TextView) alertView.findViewById(R.id.tv_setting_guides_message);
        guideTitleView.setText("您有" + effectiveSettingGuides.size() + "项设置影响来单提示");
        StringBuilder guideMessages = new StringBuilder();
        guideMessages.append("点击“查看详情”按提示操作可规避风险");
        // The title shows the full guide count, but the message lists at most the first three
        // names, numbered from 1.
        for (int idx = 0; idx < effectiveSettingGuides.size() && idx < 3; idx++) {
            guideMessages.append("\n");
            guideMessages.append(idx + 1);
            guideMessages.append('.').append(effectiveSettingGuides.get(idx).name);
        }
        guideMsgView.setText(guideMessages.toString());

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setView(alertView);
        mBuilder.setNegativeButton("忽略", null)
                .setPositiveButton("查看详情", new SettingGuideClickListener(context));
        AlertDialog mAlertDlg = mBuilder.create();
        mAlertDlg.show();
        // set the positive button color
        Button positiveBtn = mAlertDlg.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveBtn.setTextColor(context.getResources().getColor(R.color.f1));

        // clear the polling state after show the setting guides
        PreferenceStore.getInstance().put(new PollingStatus());
    }

    /**
     * Polling request failed.
     *
     * @param errorInfo The error info.
     */
    public static void onRequestError(String errorInfo) {
        // The first three failures in a row are ignored. From the fourth onward, every failure is
        // reported until a success resets the count.
        pollingFailCount++;
        if (pollingFailCount <= 3) {
            return;
        }
        // Splits failures into having no connection at all versus being connected while requests
        // still fail. Passing -1 as timeSpace keeps the gap out of the report string.
        if (!NetworkUtils.isNetworkConnected(AppApplication.instance)) {
            Logger.log("Polling request error, network is not connected");
            reportState("network_off", -1, errorInfo);
        } else {
            Logger.log("Polling request error, request not allowed");
            reportState("network_forbid", -1, errorInfo);
        }
    }

    /**
     * Report the polling state.
     *
     * @param state     The state.
     * @param timeSpace The time space between this polling and the last polling.
     * @param errorInfo The error info.
     */
    public static void reportState(String state, long timeSpace, String errorInfo) {
        // Any exception from the collection, the store, or the request is printed and swallowed,
        // so callers never see a failure.
        try {
            StateInfo currentState = new StateInfo();
            currentState.stateAction = state;
            // collectState fills the fields of currentState and returns the same values as
            // readable text. That text is what gets logged, sent to analytics, and sent to the
            // server.
            String stateInfo = collectState(timeSpace, errorInfo, currentState);
            PoiInfo mPoiInfo = PreferenceStore.getInstance().get(PoiInfo.class);

            // Analytics receives only non-normal states, and only when the stored PoiInfo has
            // status 1 and subStatus 0.
            if (!"normal".equals(state)) {
                if (mPoiInfo.status == 1 && mPoiInfo.subStatus == 0) {
                    Analytics.logEvent(AppApplication.instance, "70000009", state, "", stateInfo);
                }
            }

            StateInfo lastState = PreferenceStore.getInstance().get(StateInfo.class);
            // Uses StateInfo.equals against the previously stored state. When nothing is stored
            // yet, the state counts as changed. The new state is saved before sending, so an
            // identical following call does nothing.
            boolean stateUpdated = lastState != null ? !lastState.equals(currentState) : true;

            // update the state info
            PreferenceStore.getInstance().put(currentState);

            if (stateUpdated) {
                // report the state only after state updated
                String content = new Gson().toJson(stateInfo);
                Logger.log("State info has changed, report the state info: " + content);
                // The JSON-encoded state text is sent as the "data" parameter to the report
                // endpoint under ApiHost's base URL.
                JsonRequest request = new JsonRequest(
                        ApiHost.getBaseUrl() + "api/poi/mobile/report",
                        String.class
                );
                request.addParam("data", content);
                RequestManager.getInstance().sendRequest(request);
            } else {
                Logger.log("State info not changed, do nothing");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a "key=value, ..." string while writing the same values onto stateInfo. If any device
     * read throws, the remaining fields are skipped, but errorInfo and timeSpace are still
     * appended after the catch.
     */
    private static String collectState(long timeSpace, String errorInfo, StateInfo stateInfo) {
        StringBuilder stateInfoBuilder = new StringBuilder();
        try {
            boolean ongroundFlag = AppForegroundChecker.isForeground();
            stateInfo.isForeground = ongroundFlag;
            stateInfoBuilder.append("isForeground=").append(ongroundFlag);
            // Failure counters advance only while the app is in the background. Any other action,
            // such as "normal", still writes back the PollingStatus unchanged.
            if (!ongroundFlag) {
                // report background error
                PollingStatus state = PreferenceStore.getInstance().get(PollingStatus.class, new PollingStatus());

                if ("alarm_adjust".equals(stateInfo.stateAction)) {
                    state.adjustCount += 1;
                } else if ("process_killed".equals(stateInfo.stateAction)) {
                    state.processKilledTimes += 1;
                } else if ("network_forbid".equals(stateInfo.stateAction)) {
                    state.networkForbidTimes += 1;
                } else if ("network_off".equals(stateInfo.stateAction)) {
                    state.networkOffTimes += 1;
                }

                PreferenceStore.getInstance().put(state);
            }

            PowerManager powerManager = (PowerManager) AppApplication.instance.getSystemService(Context.POWER_SERVICE);
            // The charging and battery-optimization fields exist only on Android M and later; on
            // older versions they keep their defaults and are left out of the text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BatteryManager batteryManager = (BatteryManager) AppApplication.instance.getSystemService(Context.BATTERY_SERVICE);
                stateInfoBuilder.append(", isCharging=");
                stateInfo.isCharging = batteryManager.isCharging();
                stateInfoBuilder.append(stateInfo.isCharging);
                String packageName = AppApplication.instance.getPackageName();
                stateInfoBuilder.append(", isIgnoringDoze=");
                stateInfo.isIgnoringDoze = powerManager.isIgnoringBatteryOptimizations(packageName);
                stateInfoBuilder.append(stateInfo.isIgnoringDoze);
            }
            // isInteractive replaces the older isScreenOn from KITKAT_WATCH on; both fill the same
            // isScreenOn field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                stateInfoBuilder.append(", isScreenOn=");
                stateInfo.isScreenOn = powerManager.isInteractive();
            } else {
                stateInfoBuilder.append(", isScreenOn=");
                stateInfo.isScreenOn = powerManager.isScreenOn();
            }
            stateInfoBuilder.append(stateInfo.isScreenOn);
            stateInfoBuilder.append(", networkType=");
            stateInfo.networkType = NetworkUtils.getNetworkType(AppApplication.instance);
            stateInfoBuilder.append(stateInfo.networkType);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stateInfoBuilder.append(", isPowerSaveMode=");
                stateInfo.isPowerSaveMode = powerManager.isPowerSaveMode();
                stateInfoBuilder.append(stateInfo.isPowerSaveMode);
            }
            // The getInt overload without a default throws SettingNotFoundException when the
            // setting is absent. The outer catch handles it, leaving wifiSleep unset.
            int wifiSleepPolicy = Settings.System.getInt(AppApplication.instance.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY);
            stateInfo.wifiSleep = wifiSleepPolicy;
            stateInfoBuilder.append(", wifiSleep=").append(wifiSleepPolicy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            stateInfoBuilder.append(", errorInfo=").append(errorInfo);
        }
        if (timeSpace > 0) {
            // Converts milliseconds to whole seconds, so 90500 becomes 90. Zero or negative
            // values, such as -1 from onRequestError or a power_off gap, are omitted.
            stateInfoBuilder.append(", timeSpace=").append(timeSpace / 1000);
        }

        String state = stateInfoBuilder.toString();
        Logger.log("Get current state, state info: " + state);

        return state;
    }

    /**
     * Check whether the polling started on schedule or not.
     */
    public static void checkPollingSchedule() {
        // The gap is checked in order. With getInterval() at 30, a gap in (0, 45000) ms is normal,
        // and a negative gap means the boot clock restarted, which is reported as power_off. Next,
        // a login within the last 45000 ms means logout. A gap under 300000 ms is alarm_adjust,
        // and anything longer is process_killed.
        long loginTime = (long) PreferenceStore.getInstance().get("key_login_success_time", 0L);
        long lastPollingTime = (long) PreferenceStore.getInstance().get("key_polling_time", 0L);

        int interval = PollingConfig.getInterval();
        long currentTime = SystemClock.elapsedRealtime();
        long timeSpace = currentTime - lastPollingTime;
        if (timeSpace > 0 && timeSpace < (interval * 1500)) {
            // normal
            Logger.log("Polling schedule is normal");
            reportState("normal", timeSpace, null);
        } else if (timeSpace < 0) {
            // power off
            Logger.log("Polling schedule error, power off");
            currentState = "power_off";
            reportState("power_off", timeSpace, null);
        } else if ((loginTime > 0) && ((currentTime - loginTime) < (interval * 1500))) {
            // logout
            Object logoutByUser = PreferenceStore.getInstance().get("key_logout_by_user");
            // Only an explicitly stored false counts as a server logout and is reported. A missing
            // value or true is treated as the user's own logout and reports nothing.
            if (logoutByUser != null && !(boolean) logoutByUser) {
                Logger.log("Polling schedule error, user logout by server");
                currentState = "account_logout";
                reportState("account_logout", timeSpace, null);
            } else {
                // logout by self
                Logger.log("Polling schedule error, user logout by self");
            }
        } else if (timeSpace < (interval * 10000)) {
            // wake schedule align
            Logger.log("Polling schedule error, alarm schedule is aligned");
            currentState = "alarm_adjust";
            reportState("alarm_adjust", timeSpace, null);
        } else {
            // process killed
            Logger.log("Polling schedule error, polling service was killed");
            currentState = "process_killed";
            reportState("process_killed", timeSpace, null);
        }

        // After classifying, the stored poll time is advanced so the next call measures from now.
        // The logout flag is reset to false, so a later logout branch counts as a server logout
        // unless true is written again.
        Logger.log("After update state, current state is: " + currentState);

        // update the latest polling time
        PreferenceStore.getInstance().put("key_polling_time", SystemClock.elapsedRealtime());
        // reset logout state
        PreferenceStore.getInstance().put("key_logout_by_user", false);
    }

    /**
     * Record the login success time.
     */
    public static void recordLoginSuccess() {
        // Uses time since boot so checkPollingSchedule can subtract it from the current
        // elapsedRealtime.
        PreferenceStore.getInstance().put("key_login_success_time", SystemClock.elapsedRealtime());
    }

    /**
     * Check volume State.
     *
     * @return true if volume is on and polling is normal, false otherwise.
     */
    public static boolean isVolumeOnAndNormal() {
        // check volume
        AudioManager audioManager = (AudioManager) AppApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        // A ring-stream volume of zero counts as off.
        boolean volumeOff = audioManager.getStreamVolume(AudioManager.STREAM_RING) <= 0;

        return !volumeOff && isPollingNormal();
    }

    /**
     * Get the effective setting guides.
     *
     * @return the effective setting guides.
     */
    public static ArrayList<SettingGuide> getEffectiveSettingGuides() {
        // Filters the stored guide list down to those whose setting is currently risky on this
        // device.
        ArrayList<SettingGuide> allSettingGuides = PreferenceStore.getInstance().getList(SettingGuide.class);
        ArrayList<SettingGuide> effectiveGuides = new ArrayList<>();

        // check for doze flag
        PowerManager powerManager = (PowerManager) AppApplication.instance.getSystemService(Context.POWER_SERVICE);
        BatteryManager batteryManager = (BatteryManager) AppApplication.instance.getSystemService(Context.BATTERY_SERVICE);
        // Before Android M both flags stay true. As a result, guide "100" is never added there,
        // and guide "109" is always added.
        boolean isChargingFlag = true;
        boolean isNotInDozeFlag = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isNotInDozeFlag = powerManager.isIgnoringBatteryOptimizations(AppApplication.instance.getPackageName());
            isChargingFlag = batteryManager.isCharging();
        }

        // check for power save mode
        boolean powerSaveModeOnFlag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            powerSaveModeOnFlag = powerManager.isPowerSaveMode();
        }

        // check volume
        AudioManager audioManager = (AudioManager) AppApplication.instance.getSystemService(Context.AUDIO_SERVICE);
        boolean volumeOff = audioManager.getStreamVolume(AudioManager.STREAM_RING) <= 0;

        // check network setting
        boolean networkOffFlag = true;
        try {
            networkOffFlag = Settings.System.getInt(AppApplication.instance.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY) == Settings.System.WIFI_SLEEP_POLICY_NEVER;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        for (SettingGuide guide : allSettingGuides) {
            // Guides whose code matches none of the branches below are always included.
            boolean added = true;
            if ("100".equals(guide.settingCode)) {
                // the ignore_optimize is risk only when it is not in the ignore optimize list.
                added = !isNotInDozeFlag;
            } else if ("101".equals(guide.settingCode)) {
                // the power save is risk only when power save mode is on.
                added = powerSaveModeOnFlag;
            } else if ("107".equals(guide.settingCode)) {
                // the volume is risk only when it is off.
                added = volumeOff;
            } else if ("109".equals(guide.settingCode)) {
                // the charge setting is risk only when it is charging.
                added = isChargingFlag;
            } else if ("102".equals(guide.settingCode)) {
                // the network is risk only when it is turn off when screen off.
                added = !networkOffFlag;
            }

            if (added) {
                effectiveGuides.add(guide);
            }
        }

        return effectiveGuides;
    }

    /**
     * Polling is normal while adjustCount and networkForbidTimes are both below 3 and no process
     * kill has been counted; networkOffTimes is ignored. The counters only grow in collectState
     * and return to zero when showSettingGuides stores a fresh PollingStatus.
     */
    private static boolean isPollingNormal() {
        PollingStatus pollingStatus = PreferenceStore.getInstance().get(PollingStatus.class, new PollingStatus());
        if (pollingStatus.adjustCount < 3 && pollingStatus.networkForbidTimes < 3 && pollingStatus.processKilledTimes <= 0) {
            return true;
        }
        return false;
    }
}
