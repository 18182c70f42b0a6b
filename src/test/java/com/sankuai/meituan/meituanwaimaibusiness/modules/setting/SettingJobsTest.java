/*
 * Robolectric tests that drive the settings tab and its sub-screens against the API server that
 * StandInRunner starts, then check what the views show, which activities or dialogs a click opens,
 * and what preferences and system services record. The helpers share a small pattern: text reads a
 * TextView, opened takes the next started activity and reduces it to one string, dialog waits for
 * an alert dialog, and runTask fires a scheduled alarm at once. Each test changes server data or
 * system services before the screens are built, so the screens load from that state. Answers and
 * view updates arrive on the main looper, which is why the assertions that follow a click sit
 * behind waitFor.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintStandIn.next;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingConfig;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.OrderStart;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintStandIn;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.AuditionBellActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class SettingJobsTest {
    /**
     * Casts without checking, so the id must name a TextView in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call uses up one
     * start. An implicit intent becomes "action data", such as the dialer's ACTION_DIAL with a
     * tel: Uri. An explicit one becomes its "url" extra, which is what the web screen is given.
     */
    private static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getStringExtra("url");
    }

    /**
     * getLatestAlertDialog keeps returning the last dialog shown, so once any dialog has appeared
     * this returns at once; a later dialog needs a wait for one that differs, as with bd further
     * down.
     */
    private static AlertDialog dialog() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Runs the app's scheduled task (TaskScheduler's alarm) now. */
    private static void runTask(Activity activity, int task) throws Exception {
        // Reads the saved Intent behind every scheduled alarm's PendingIntent and compares its
        // "task" extra, which defaults to 0. send() fires the PendingIntent now instead of at the
        // alarm's time, and every alarm that matches is fired.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("task", 0) == task) {
                alarm.operation.send();
            }
        }
    }

    // J41: version, notification state, the expand switch once a printer is connected, BD, service and sign-up
    // (as the poll brings them), update check; auto print stays on in a store that accepts orders by itself
    @Test
    public void settingsTabShowsItsStateAndOpensItsEntries() throws Exception {
        // The store record is changed before login, so the later store info sync brings
        // autoAcceptType 1 back to the app.
        StandInRunner.server().store.find("stores", "wmPoiId", "2001003").addProperty("autoAcceptType", 1);
        // Mutes the ring stream before any screen exists, so everything the tab derives from the
        // ring volume sees zero.
        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        MainActivity main = PrintStandIn.settingsTab("zgc_mala", "Zgc654321", 2001003);
        // The poll fills the self-in URL; clicking ll_self_in before this would open the page
        // without it.
        waitFor(() -> !PollingConfig.getSelfInUrl().isEmpty());
        // Leaving the tab and coming back makes the settings tab show again after the poll has
        // brought its data.
        main.findViewById(R.id.tv_main_tab_find).performClick();
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_center_service).getVisibility());
        assertEquals("商家版 V1.0.0", text(main, R.id.tv_current_version));
        assertEquals("异常", text(main, R.id.tv_notify_state));
        // The expand row stays hidden until a printer is connected; the connect call below updates
        // it through the main looper, so the visibility is awaited.
        assertEquals(View.GONE, main.findViewById(R.id.expand_info).getVisibility());
        PrintConnectionManager.getInstance().connect(PrintStandIn.printer("Gprinter"));
        waitFor(() -> main.findViewById(R.id.expand_info).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.switch_expand_food_info).performClick();
        // The read defaults to true, so false shows the click actually wrote the preference.
        assertFalse((Boolean) PreferenceStore.getInstance().get("pref_expand_switch", true));

        main.findViewById(R.id.ll_shang_hu_yun_ying).performClick();
        AlertDialog bd = dialog();
        assertEquals("呼叫: 010-82651234", shadowOf(bd).getMessage().toString());
        // The positive button starts the dialer through the main looper, so the started activity
        // is awaited before opened reads it.
        bd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_DIAL + " tel:010-82651234", opened(main));
        main.findViewById(R.id.ll_center_service).performClick();
        assertTrue(opened(main).contains("userId=10002"));
        main.findViewById(R.id.ll_self_in).performClick();
        assertEquals("http://www.example.com/selfin?source=8", opened(main));

        main.findViewById(R.id.ll_checkout).performClick();
        // bd is still the latest dialog, so the wait is for a different one: the update dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != bd);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://www.example.com/app/download", opened(main));

        // the store info sync that the tab schedules (task 5) brings the store's auto-accept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        runTask(main, 5);
        // The sync sets the auto-receive preference from the autoAcceptType set at the start.
        waitFor(() -> PrintPreferences.isAutoReceiver(main));
        main.findViewById(R.id.rl_print_setting).performClick();
        PrintSettingActivity print = next(main, PrintSettingActivity.class);
        print.findViewById(R.id.sw_auto_print).performClick();
        // In a store that accepts orders by itself, the auto print switch shows a message and
        // leaves auto print on.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("你已开启自动接单"));
        assertTrue(PrintPreferences.isAutoPrint(print));
    }

    // J42: a voice is heard and chosen (the next new order sounds in it), a loop frequency, vibration and the ring volume
    @Test
    public void soundSettingsChooseVoiceLoopVibrationAndVolume() throws Exception {
        // Every media source reports a 200 ms duration and no preparation delay, so the audition
        // player can prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity main = OrderStart.main().get();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 10001 is the one whose channel sound is checked after the new voice is
        // chosen.
        waitFor(() -> shadowOf(notifications).getNotification(10001) != null);
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        main.findViewById(R.id.rl_notify_setting).performClick();
        SoundSettingsActivity sound = next(main, SoundSettingsActivity.class);
        sound.findViewById(R.id.llSoundSettingYue).performClick();
        // The peek keeps the request in the queue for next() to build the bell screen; the intent
        // is kept so its result can be handed back by hand.
        Intent audition = shadowOf(sound).peekNextStartedActivityForResult().intent;
        AuditionBellActivity bell = next(sound, AuditionBellActivity.class);
        assertEquals("粤语提示音", text(bell, R.id.txt_sound_name));
        bell.findViewById(R.id.ll_refund_sound).performClick();
        // The player has no accessor, so the private field is read by reflection.
        Field player = AuditionBellActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(bell)).isPlaying());
        bell.findViewById(R.id.btn_apply_sound).performClick();
        assertTrue(bell.isFinishing());
        // Robolectric does not pass a result between activities by itself, so the bell screen's
        // result code is delivered to the sound screen here.
        shadowOf(sound).receiveResult(audition, shadowOf(bell).getResultCode(), null);
        assertEquals(2, NotificationHelper.getMusicType());
        OrderStart.addNewOrder();
        runTask(main, 1);
        Uri yue = Uri.parse("android.resource://" + main.getPackageName() + "/" + R.raw.sound_yue_order);
        // Task 1 handles the new order and posts the notification again; the channel it uses
        // carries the sound of the chosen voice.
        waitFor(() -> yue.equals(notifications.getNotificationChannel(shadowOf(notifications).getNotification(10001).getChannelId()).getSound()));

        sound.findViewById(R.id.llLoopSettingRefund).performClick();
        AlertDialog loop = dialog();
        // Item 1 is the second loop option; the row then shows that same entry of
        // getLoopOptions().
        shadowOf(loop).clickOnItem(1);
        loop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !loop.isShowing());
        assertEquals(NotificationHelper.getLoopOptions()[1], text(sound, R.id.txtLoopSettingRefund));

        sound.findViewById(R.id.llSettingVibrator).performClick();
        // One click turns vibration off, so it was on before.
        assertFalse(VibratorSetting.isVibratorOn());
        SeekBar volume = (SeekBar) sound.findViewById(R.id.sbVolumeSetting);
        // The shadow SeekBar does not move under a click, so its listener is called directly with
        // progress 3 and fromUser true; the listener writes that value to the ring stream.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        assertEquals(3, sound.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_RING));
    }

    // J43: auto print, the Bluetooth row and the store's GPRS printers
    @Test
    public void printSettingsShowAutoPrintBluetoothAndGprsPrinters() throws Exception {
        // This store's server data has one GPRS printer, and auto print starts on.
        MainActivity main = PrintStandIn.settingsTab("wangjing01", "Wj123456", 2001001);
        main.findViewById(R.id.rl_print_setting).performClick();
        PrintSettingActivity settings = next(main, PrintSettingActivity.class);
        ViewGroup printers = (ViewGroup) settings.findViewById(R.id.ll_gprs_container);
        // The GPRS rows are filled once the server answers, so the count is awaited.
        waitFor(() -> printers.getChildCount() == 1);
        assertEquals("打印机_1", text(settings, R.id.txt_gprs_name));
        assertEquals("打印 商家联/后厨联/自定义", text(settings, R.id.txt_gprs_num));

        assertTrue(((android.widget.Checkable) settings.findViewById(R.id.sw_auto_print)).isChecked());
        settings.findViewById(R.id.sw_auto_print).performClick();
        assertFalse(PrintPreferences.isAutoPrint(settings));

        assertEquals("未连接", text(settings, R.id.print_conn_status));
        settings.findViewById(R.id.printer_index).performClick();
        // With no Bluetooth adapter enabled, the Bluetooth row asks the system to enable it
        // instead of listing printers.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.printer_install).performClick();
        assertTrue(opened(settings).endsWith("printer/qa"));
        // The first GPRS row opens that printer's settings, which show its number.
        printers.getChildAt(0).performClick();
        ConfGprsPrintActivity printer = next(settings, ConfGprsPrintActivity.class);
        assertEquals("编号 GP8800123", text(printer, R.id.txt_gprs_num));
    }
}
