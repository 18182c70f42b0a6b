/*
 * Notification sound settings screen: it shows and stores the ringtone choice, a repeat interval
 * per category, ring-stream volume, vibration, max-volume and setting-guide switches, plus a
 * status line from PollingController. Views are bound in onCreate, where a volume-change receiver
 * is also registered until onDestroy. initData reloads the controls from PreferenceStore and
 * NotificationHelper in onStart, and refreshView updates volume and status in onResume, so
 * returning to the screen re-reads stored state. User changes are written back through the
 * annotated handlers, and the ringtone choice round-trips through AuditionBellActivity's result.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.AuditionBellActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Analytics;
import unnamed.PreferenceStore;

public class SoundSettingsActivity extends BaseBackActionBarActivity {

    /**
     * Request code for the audition screen; onActivityResult does not check it and switches on the
     * result code alone.
     */
    final static private int REQUEST_CODE = 10;
    /**
     * Seeded in setSoundLoop with the stored option index for the interval being edited; the
     * dialog listeners receive this activity and can read it.
     */
    int mLoopIndex;
    @InjectView(R.id.llPollingStatus)
    LinearLayout mLlPollingStatus;
    @InjectView(R.id.switchShowSettingGuides)
    Switch mSwitchShowSettingGuides;
    @InjectView(R.id.tvPollingStatus)
    TextView mTvPollingStatus;
    @InjectView(R.id.switchVibrateSetting)
    Switch mSwitchVibrateSetting;
    @InjectView(R.id.llSettingVibrator)
    LinearLayout mLlSettingVibrator;
    @InjectView(R.id.llSwitchSoundMax)
    LinearLayout mLlSwitchSoundMax;
    @InjectView(R.id.switchSoundMaxSetting)
    Switch mSwitchSoundMaxSetting;
    @InjectView(R.id.sbVolumeSetting)
    SeekBar mSbVolumeSetting;
    @InjectView(R.id.llSettingVolume)
    LinearLayout mLlSettingVolume;
    @InjectView(R.id.txtLoopSettingOrder)
    TextView mTxtLoopSettingOrder;
    @InjectView(R.id.llLoopSettingOrder)
    LinearLayout mLlLoopSettingOrder;
    @InjectView(R.id.txtLoopSettingRefund)
    TextView mTxtLoopSettingRefund;
    @InjectView(R.id.llLoopSettingRefund)
    LinearLayout mLlLoopSettingRefund;
    @InjectView(R.id.llLoopSettingReminder)
    LinearLayout mLlLoopSettingReminder;
    @InjectView(R.id.txtLoopSettingReminder)
    TextView mTxtLoopSettingReminder;
    @InjectView(R.id.txtSoundGirl)
    TextView txtSoundGirl;
    @InjectView(R.id.txtSoundYue)
    TextView txtSoundYue;
    @InjectView(R.id.txtSoundSettingGirl)
    TextView mTxtSoundSettingGirl;
    @InjectView(R.id.llSoundSettingGirl)
    LinearLayout llSoundSettingGirl;
    @InjectView(R.id.txtSoundSettingYue)
    TextView mTxtSoundSettingYue;
    @InjectView(R.id.llSoundSettingYue)
    LinearLayout getLlSoundSettingYue;
    private TextView mTxtView = null;
    private VolumeReceiver mVolumeReceiver;

    /**
     * 初始化控件内容
     */
    private void initData() {
        initMusic();
        // Each interval value, 300, 200 and 100, fills its own text view through initLoopText.
        initLoopText(300);
        initLoopText(200);
        initLoopText(100);
        initVolume();
        initVibrator();
        // 音量最大开关设置
        boolean soundMode = true;
        // Only an explicitly stored false turns the max-volume switch off; a missing key leaves it
        // on. Setting it here fires no handler, because setSoundMax is bound to clicks.
        if (PreferenceStore.getInstance().get("KEY_SET_SOUND_MAX") != null &&
                !((Boolean) PreferenceStore.getInstance().get("KEY_SET_SOUND_MAX"))) {
            soundMode = false;
        }
        mSwitchSoundMaxSetting.setChecked(soundMode);
        // The guides switch defaults to checked; when this changes its state,
        // switchShowSettingGuides finds the stored value equal and returns early.
        mSwitchShowSettingGuides.setChecked((Boolean) PreferenceStore.getInstance().get("KEY_SHOW_SETTING_GUIDES", true));
    }

    /**
     * 初始化播放频率文本
     */
    final void initLoopText(int loopInterval) {
        // Any interval other than 200 or 100, such as 300, falls back to the order text view.
        TextView targetTxtView = mTxtLoopSettingOrder;
        if (loopInterval == 200) {
            targetTxtView = mTxtLoopSettingRefund;
        } else if (loopInterval == 100) {
            targetTxtView = mTxtLoopSettingReminder;
        }
        targetTxtView.setText(NotificationHelper.getLoopLabel(loopInterval));
    }

    private void initMusic() {
        int voiceType = NotificationHelper.getMusicType();
        // Music types other than 1 and 2 leave both selection marks unchanged.
        switch (voiceType) {
            case 1:
                setTxtViewState(txtSoundGirl, true);
                break;
            case 2:
                setTxtViewState(txtSoundYue, true);
                break;
        }
    }

    /**
     * 初始化震动开关
     */
    private void initVibrator() {
        // When this changes the switch state, setVibrator runs and stores the value just read.
        boolean isVibratorOn = VibratorSetting.isVibratorOn();
        mSwitchVibrateSetting.setChecked(isVibratorOn);
    }

    /**
     * 初始化音量
     */
    private void initVolume() {
        AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The SeekBar maximum is the ring stream's own maximum, so progress maps one to one onto
        // volume steps: a max of 7 with current 5 puts the thumb at 5 of 7.
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // 配置SeekBar
        mSbVolumeSetting.setMax(maxVolume);
        mSbVolumeSetting.setProgress(currentVolume);
        mSbVolumeSetting.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, mAudioManager));
    }

    /**
     * 刷新音量与轮询状态
     */
    final void refreshView() {
        AudioManager mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // Re-read on every resume so the bar matches the ring volume as it is now.
        mSbVolumeSetting.setProgress(currentVolume);

        //提示状态
        mLlPollingStatus.setOnClickListener(new PollingStatusClickListener(this));
        // Icons are cleared first so a warning icon from an earlier pass does not stay once the
        // status is normal again.
        mTvPollingStatus.setCompoundDrawables(null, null, null, null);
        if (PollingController.isVolumeOnAndNormal()) {
            mTvPollingStatus.setText("\u6b63\u5e38");
            mTvPollingStatus.setTextColor(getResources().getColor(R.color.wm_common_red_normal));
        } else {
            mTvPollingStatus.setText("\u5f02\u5e38");
            mTvPollingStatus.setTextColor(getResources().getColor(R.color.wm_business_theme_primary));
            // The row becomes clickable only when the status is abnormal and at least one guide
            // applies; the early return skips the reset below, and every other case ends
            // unclickable.
            if (PollingController.getEffectiveSettingGuides().size() > 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.wm_common_icon_warning_tips);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvPollingStatus.setCompoundDrawables(null, null, drawable, null);
                mLlPollingStatus.setClickable(true);
                return;
            }
        }
        mLlPollingStatus.setClickable(false);
    }

    /**
     * 注册音量变化广播
     */
    private void registerReceiver() {
        // Registered from onCreate and kept until onDestroy, so volume broadcasts are received
        // even while the screen is paused.
        mVolumeReceiver = new VolumeReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(mVolumeReceiver, filter);
    }

    /**
     * 设置播放频率
     */
    private void setSoundLoop(final int loopIndex) {
        // The dialog preselects the stored index for this interval; the confirm and dismiss
        // listeners get the interval as well as this activity.
        mLoopIndex = NotificationHelper.getLoopIndex(loopIndex);
        String[] loopOptions = NotificationHelper.getLoopOptions();
        final AlertDialog dialog = new AlertDialog.Builder(SoundSettingsActivity.this).setTitle("\u9009\u62e9\u64ad\u653e\u9891\u7387").
                setSingleChoiceItems(loopOptions, NotificationHelper.getLoopIndex(loopIndex),
                        new LoopChoiceListener(this)).
                setPositiveButton(getString(R.string.ensure), new LoopConfirmListener(this, loopIndex)).
                create();
        dialog.setOnDismissListener(new LoopDismissListener(this, loopIndex));
        dialog.show();
        // Logged after show, once each time the frequency dialog opens.
        Analytics.logEvent(this, "30000039", "click_music_loop_dialog", "click");
    }

    /**
     * 设置文本UI状态
     */
    private void setTxtViewState(TextView txtView, boolean blnView) {
        if (txtView == null) {
            return;
        }
        // With blnView true, exactly one of the two rows gets the selected drawable and the other
        // the normal one, and a view that is neither leaves both normal; with false only the given
        // view is reset.
        if (blnView) {
            txtSoundGirl.setCompoundDrawablesWithIntrinsicBounds(txtView == txtSoundGirl ? R.drawable.wm_business_selector : R.drawable.wm_business_select_normal, 0, 0, 0);
            txtSoundYue.setCompoundDrawablesWithIntrinsicBounds(txtView == txtSoundYue ? R.drawable.wm_business_selector : R.drawable.wm_business_select_normal, 0, 0, 0);
        } else {
            txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_business_select_normal, 0, 0, 0);
        }
    }

    /**
     * 销毁音量广播
     */
    private void unRegisterReceiver() {
        if (mVolumeReceiver != null) {
            unregisterReceiver(mVolumeReceiver);
        }
    }

    @OnClick(R.id.llSettingVibrator)
    void clickVibrator() {
        // performClick toggles the switch, which runs setVibrator through its checked-change
        // listener.
        mSwitchVibrateSetting.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1001 selects music type 2 and the Yue row, and 1002 selects type 1 and the girl
        // row; any other result code changes nothing.
        switch (resultCode) {
            case 1001:
                mTxtView = txtSoundYue;
                NotificationHelper.setMusicType(2);
                setTxtViewState(txtSoundYue, true);
                break;
            case 1002:
                mTxtView = txtSoundGirl;
                NotificationHelper.setMusicType(1);
                setTxtViewState(txtSoundGirl, true);
                break;
        }
    }

    @OnClick(R.id.llSoundSettingGirl)
    void onClickLlGirl() {
        toAuditionBellActivity(1);
    }

    @OnClick(R.id.llSoundSettingYue)
    void onClickLlYue() {
        toAuditionBellActivity(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_settings);
        // Views must be bound before registerReceiver and before initData in onStart, both of
        // which use them.
        ButterKnife.inject(this);
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after the superclass call; the receiver lives for the activity's whole
        // life.
        unRegisterReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so the controls are reloaded before refreshView updates
        // volume and status.
        initData();
    }

    @OnClick(R.id.llLoopSettingOrder)
    void setOrderLoop() {
        setSoundLoop(300);
    }

    @OnClick(R.id.llLoopSettingRefund)
    void setRefundLoop() {
        setSoundLoop(200);
    }

    @OnClick(R.id.llLoopSettingReminder)
    void setReminderLoop() {
        setSoundLoop(100);
    }

    @OnClick(R.id.switchSoundMaxSetting)
    void setSoundMax() {
        // The click has already toggled the switch, so isChecked is the new state; turning it on
        // stores true and applies max sound at once, turning it off only stores false.
        boolean value = mSwitchSoundMaxSetting.isChecked();
        PreferenceStore.getInstance().put("KEY_SET_SOUND_MAX", value);
        if (value) {
            NotificationHelper.applySoundMax(getApplicationContext());
        }
    }

    @OnCheckedChanged(R.id.switchVibrateSetting)
    void setVibrator(boolean isChecked) {
        // Stored under the key that VibratorSetting reads; the last analytics field is "0" for on
        // and "1" for off.
        PreferenceStore.getInstance().put("notification_vibrator", isChecked);
        if (isChecked) {
            Analytics.logEvent(SoundSettingsActivity.this, "30000003", "vibrate", "click", "", "0");
        } else {
            Analytics.logEvent(SoundSettingsActivity.this, "30000003", "vibrate", "click", "", "1");
        }
    }

    @OnCheckedChanged(R.id.switchShowSettingGuides)
    void switchShowSettingGuides(boolean isChecked) {
        // Comparing with the stored value turns initData's setChecked into a no-op, so only a real
        // change rewrites preferences.
        boolean defaultChecked = (Boolean) PreferenceStore.getInstance().get("KEY_SHOW_SETTING_GUIDES", true);
        if (isChecked == defaultChecked) {
            return;
        }
        PreferenceStore.getInstance().put("KEY_SHOW_SETTING_GUIDES", isChecked);
        // A real change also resets the times key to today's date as yyyy-MM-dd followed by "_0".
        String todayDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        PreferenceStore.getInstance().put("KEY_SHOW_SETTING_GUIDES_TIMES", todayDateString + "_0");
    }

    /**
     * 跳转到试听铃声Activity
     */
    public void toAuditionBellActivity(int soundTag) {
        // soundTag 1 or 2 travels as KEY_SOUND_URI; the choice comes back through
        // onActivityResult's result code.
        Intent intent = new Intent(SoundSettingsActivity.this, AuditionBellActivity.class);
        intent.putExtra("KEY_SOUND_URI", soundTag);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
