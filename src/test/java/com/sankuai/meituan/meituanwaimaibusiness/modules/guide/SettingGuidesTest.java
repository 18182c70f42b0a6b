/*
 * Checks the dialog that lists phone settings affecting new-order alerts, and the limits on how
 * often it and the food guides appear. Before each test the account logs in, syncs reasons from
 * the server, and waits until three SettingGuide entries are stored, so every guide the dialog can
 * list is known. A bare Activity then hosts the dialogs and records what they start. The ring
 * volume is set through AudioManager so that the volume guide applies or not.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.SettingGuide;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.SyncReasonsApi;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class SettingGuidesTest {
    /**
     * The application context, used for the sync listener and to read the food_guides array.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity screen;

    @Before
    public void logIn() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
        SyncReasonsApi.syncReasons(app, new SyncReasonsApi.SyncReasonListener(app));
        // The sync is asynchronous; reading the guides before all three are stored would check
        // against a partial list.
        StandInRunner.waitFor(() -> PreferenceStore.getInstance().getList(SettingGuide.class).size() == 3);
        screen = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Flag 0 changes the ring volume without showing any system UI.
     */
    private static void ringVolume(int volume) {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, volume, 0);
    }

    // J52: the guides the server lists that apply now, then the system screen of one
    @Test
    public void showsTheSettingsThatApplyAndLeadsToTheirSystemScreens() throws Exception {
        ringVolume(0);
        PollingController.showSettingGuides(screen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the volume at 0, two of the three stored guides apply, and the title count and
        // numbered message list exactly those two.
        assertEquals("您有2项设置影响来单提示", ((TextView) dialog.findViewById(R.id.tv_setting_guides_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_setting_guides_message)).getText().toString().endsWith("\n1.未允许后台运行（电池优化）\n2.铃声音量已关闭"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingGuidesActivity.class.getName(), intent.getComponent().getClassName());
        SettingGuidesActivity guides = Robolectric.buildActivity(SettingGuidesActivity.class, intent).setup().get();
        ViewGroup rows = (ViewGroup) guides.findViewById(R.id.ll_setting_guides);
        assertEquals(2, rows.getChildCount());
        // Row 1 is the second listed guide, the ring volume one, so its go button must open the
        // system sound settings.
        rows.getChildAt(1).findViewById(R.id.tv_setting_guide_go).performClick();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(guides).getNextStartedActivity().getAction());
    }

    // showSettingGuides counts every call of the day: none with the volume on, at most two a day; GuideHelper once a guide
    @Test
    public void guidesShowWithTheVolumeOffAtMostTwiceADayAndEachFoodGuideOnce() {
        // Worked count: the first call is counted but shows nothing because the volume is on. The
        // second call shows the dialog, and the third is past the daily two, so only one dialog
        // appears.
        ringVolume(5);
        PollingController.showSettingGuides(screen);
        assertEquals(0, ShadowAlertDialog.getShownDialogs().size());
        ringVolume(0);
        PollingController.showSettingGuides(screen);
        PollingController.showSettingGuides(screen);
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        // Guide 2 shows once only, so the second call adds no dialog; the one shown holds entry 1
        // of food_guides.
        GuideHelper.showGuide(screen, 2);
        GuideHelper.showGuide(screen, 2);
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(app.getResources().getStringArray(R.array.food_guides)[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
