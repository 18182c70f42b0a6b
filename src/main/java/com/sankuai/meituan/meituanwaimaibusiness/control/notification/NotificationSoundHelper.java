/*
 * Posts notifications with a custom sound and keeps track of the ids posted, so stopSound can
 * remove them all. showNotification picks a raw sound from the notification id and the music type
 * and raises the ring volume unless that is turned off. It then either creates a channel (Android
 * 8 and later) or sets sound and vibration on the builder directly. The public four-argument form
 * never loops. Every method that touches the sounding set is synchronized on the class, which
 * guards that set.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

import java.util.HashSet;
import java.util.Set;

import unnamed.PreferenceStore;

/**
 * Posts notifications that sound on the ring stream in the chosen voice (music type 1 the girl's,
 * 2 the Cantonese; the refund notification its refund recording, the others the new-order one),
 * vibrate unless notification_vibrator is off, and play at
 * full volume unless KEY_SET_SOUND_MAX is off. A looping one sounds until it is cancelled.
 */
public final class NotificationSoundHelper {
    /**
     * Ids posted and not yet removed through cancelNotification; a notification the user dismisses
     * stays here until then.
     */
    private static final Set<Integer> sounding = new HashSet<>();

    public static void showNotification(Context context, String title, String content, int id, Intent intent) {
        showNotification(context, title, content, id, intent, false);
    }

    static synchronized void showNotification(Context context, String title, String content, int id, Intent intent, boolean loop) {
        int musicType = NotificationHelper.getMusicType();
        // The refund id with music type 2 gets sound_yue_refund; any other music type takes the
        // girl's recording, and any other id takes the order recording.
        int voice = id == NotificationHelper.REFUND_NOTIFICATION_ID ? (musicType == 2 ? R.raw.sound_yue_refund : R.raw.sound_girl_refund)
                : musicType == 2 ? R.raw.sound_yue_order : R.raw.sound_girl_order;
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + voice);
        // Vibration is on when the key is unset; the cast expects a Boolean to be stored.
        boolean vibrate = (Boolean) PreferenceStore.getInstance().get("notification_vibrator", true);
        // Only an explicit false skips this: a missing key gives null, which is not Boolean.FALSE,
        // so the volume is raised.
        if (!Boolean.FALSE.equals(PreferenceStore.getInstance().get("KEY_SET_SOUND_MAX"))) {
            NotificationHelper.applySoundMax(context);
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's sound and vibration cannot be changed once it is created, so each voice
            // and vibration pair gets its own id, e.g. "order_sound_" plus the resource id plus
            // "_v".
            String channelId = "order_sound_" + voice + (vibrate ? "_v" : "");
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            channel.enableVibration(vibrate);
            // Creating a channel that already exists leaves its sound and vibration as they were,
            // so repeated calls are harmless.
            manager(context).createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            // Before channels, the sound is set on the builder and played on the ring stream.
            builder = new Notification.Builder(context).setSound(sound, AudioManager.STREAM_RING);
            if (vibrate) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }
        int icon = context.getApplicationInfo().icon;
        // Falls back to a system icon when the app declares none.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title).setContentText(content).setTicker(content).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        if (loop) {
            // FLAG_INSISTENT repeats the sound until the notification is cancelled or the
            // notification shade is opened.
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        manager(context).notify(id, notification);
        sounding.add(id);
    }

    public static synchronized void cancelNotification(int id) {
        // Without the app context nothing is cancelled, but the id still leaves the set.
        if (AppApplication.appContext != null) {
            manager(AppApplication.appContext).cancel(id);
        }
        sounding.remove(id);
    }

    public static synchronized void stopSound() {
        // Iterates a copy because cancelNotification removes ids from sounding; the class lock is
        // reentrant, so the nested synchronized call is allowed.
        for (int id : new HashSet<>(sounding)) {
            cancelNotification(id);
        }
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
