/*
 * Keeps the current pre-order tip text and the poi id it was shown for, in static fields and in
 * PreferenceStore, and drives the matching notification, local broadcast and dismiss alarm.
 * showPreOrderTip stores both values and posts notification 10008, which opens PreOrderActivity.
 * It also broadcasts action_pre_order_tip with the text and schedules an
 * action_pre_order_tip_dismiss broadcast after the given minutes. clearPreOrderTip undoes this: it
 * cancels the notification, blanks both values, broadcasts the dismiss action locally and cancels
 * the pending alarm.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationSoundHelper;

import java.util.Date;

import unnamed.AccountManager;
import unnamed.PreferenceStore;

public final class PreOrderMessageManager {

    private static String preOrderMessage = null;
    private static String preOrderPoiInfo = null;

    /**
     * Preferences are read only while the cached field is null. After any set, including clearing
     * to the empty string, the cached value is returned without a read.
     */
    public static String getPreOrderMessage() {
        if (preOrderMessage == null) {
            preOrderMessage = (String) PreferenceStore.getInstance().get("pref_key_pre_order_message", null);
        }
        return preOrderMessage;
    }

    public static void clearPreOrderTip(Context context) {
        NotificationSoundHelper.cancelNotification(10008);
        setPreOrderMessage("");
        setPreOrderPoiInfo("");
        Intent intent = new Intent("action_pre_order_tip_dismiss");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Intent intent2 = new Intent("action_pre_order_tip_dismiss");
        AlarmManager alarmmanager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses the same action and request code 0 as the alarm set in showPreOrderTip. Alarms are
        // matched by intent equality, not object identity, so AlarmManager.cancel below finds that
        // alarm.
        PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);
        pendingintent.cancel();
        alarmmanager.cancel(pendingintent);
    }

    public static void showPreOrderTip(Context context, String content, int duration) {
        String poiId = AccountManager.getPoiId();
        // Nothing is stored, shown or scheduled when the text or the poi id is empty, so any
        // earlier tip stays as it was.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(poiId)) {
            return;
        }
        setPreOrderMessage(content);
        setPreOrderPoiInfo(poiId);
        NotificationSoundHelper.showNotification(context, "\u7f8e\u56e2\u5916\u5356\u5546\u5bb6\u7248", content, 10008, new Intent(context, PreOrderActivity.class));
        Intent intent = new Intent("action_pre_order_tip");
        intent.putExtra("msg", content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("action_pre_order_tip_dismiss"), PendingIntent.FLAG_CANCEL_CURRENT);
        // duration is in minutes: 30 gives now plus 1,800,000 ms. The 60000L factor keeps the
        // product in long.
        alarmManager.set(AlarmManager.RTC_WAKEUP, (new Date(System.currentTimeMillis() + duration * 60000L)).getTime(), pendingIntent);
    }

    private static void setPreOrderMessage(String message) {
        preOrderMessage = message;
        PreferenceStore.getInstance().put("pref_key_pre_order_message", message);
    }

    /**
     * Unlike getPreOrderMessage, this re-reads preferences on every call and overwrites the cached
     * field.
     */
    public static String getPreOrderPoiInfo() {
        preOrderPoiInfo = (String) PreferenceStore.getInstance().get("pref_key_pre_order_poi_info", null);
        return preOrderPoiInfo;
    }

    private static void setPreOrderPoiInfo(String poiId) {
        preOrderPoiInfo = poiId;
        PreferenceStore.getInstance().put("pref_key_pre_order_poi_info", poiId);
    }

}
