/*
 * Keeps the notification sound settings in PreferenceStore and turns new-order and refund counts
 * into notifications posted through NotificationSoundHelper. Each reminder kind has its own loop
 * setting under "notification_loop_" plus the kind. show reads that setting so that index 1 makes
 * the notification sound until it is cancelled and any other index sounds once. The refund
 * notification always uses kind 200 and opens the app's launch screen; the new-order one uses the
 * caller's kind and opens OrderDetailsActivity with the order ids.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.notification;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.OrderDetailsActivity;

import unnamed.PreferenceStore;

/**
 * The new-order notification and the sound settings: the music type and, for each kind of
 * reminder (300 orders, 200 refunds, 100 reminders), whether it sounds once or until it is seen.
 */
public final class NotificationHelper {
    /**
     * These ids double as PendingIntent request codes, and NotificationSoundHelper picks the
     * refund recording only for REFUND_NOTIFICATION_ID.
     */
    static final int NEW_ORDER_NOTIFICATION_ID = 10001;
    static final int REFUND_NOTIFICATION_ID = 10002;
    /**
     * The two loop labels; the index of the chosen one is what getLoopIndex stores and returns.
     */
    private static final String[] LOOP_OPTIONS = {"\u63d0\u9192\u4e00\u6b21", "\u6301\u7eed\u63d0\u9192"};

    public static int getMusicType() {
        // 1 when unset; the cast expects an Integer to be stored under this key.
        return (Integer) PreferenceStore.getInstance().get("notification_music_type", 1);
    }

    public static void setMusicType(int type) {
        PreferenceStore.getInstance().put("notification_music_type", type);
    }

    public static String[] getLoopOptions() {
        // A copy, so callers cannot change the shared labels.
        return LOOP_OPTIONS.clone();
    }

    public static int getLoopIndex(int kind) {
        int index = (Integer) PreferenceStore.getInstance().get("notification_loop_" + kind, 0);
        // A stored index outside the labels, such as 5 or -1, falls back to 0.
        return index >= 0 && index < LOOP_OPTIONS.length ? index : 0;
    }

    public static void setLoopIndex(int kind, int index) {
        PreferenceStore.getInstance().put("notification_loop_" + kind, index);
    }

    public static String getLoopLabel(int kind) {
        return LOOP_OPTIONS[getLoopIndex(kind)];
    }

    public static void applySoundMax(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Raises the ring stream to its maximum with no flags, so no volume panel shows;
        // notifications sound on this stream.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
    }

    /**
     * Shows how many new orders wait, or removes the notification when none does.
     */
    public static void showNewOrderNotification(Context context, int kind, long[] orderViewIds) {
        // Null or empty ids remove the new-order notification rather than show a count of 0.
        if (orderViewIds == null || orderViewIds.length == 0) {
            cancelNotification(context);
            return;
        }
        show(context, "\u60a8\u6709" + orderViewIds.length + "\u4e2a\u65b0\u8ba2\u5355", NEW_ORDER_NOTIFICATION_ID, kind,
                new Intent(context, OrderDetailsActivity.class).putExtra("extra_order_ids", orderViewIds));
    }

    public static void showRefundNotification(Context context, int count) {
        // The launch intent may be null; show then uses an empty Intent.
        show(context, "\u60a8\u6709" + count + "\u4e2a\u9000\u6b3e\u8ba2\u5355", REFUND_NOTIFICATION_ID, 200,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static void show(Context context, String content, int id, int kind, Intent intent) {
        // The title is the app's label; a null intent is replaced by an empty one so a
        // PendingIntent can still be built.
        NotificationSoundHelper.showNotification(context, String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())),
                content, id, intent != null ? intent : new Intent(), getLoopIndex(kind) == 1);
    }

    public static void cancelNotification(Context context) {
        // Only the new-order notification is removed; a refund notification stays.
        NotificationSoundHelper.cancelNotification(NEW_ORDER_NOTIFICATION_ID);
    }
}
