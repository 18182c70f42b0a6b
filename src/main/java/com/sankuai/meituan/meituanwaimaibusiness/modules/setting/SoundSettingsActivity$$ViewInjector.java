/*
 * Binds SoundSettingsActivity's annotated fields to views found in source and wires their
 * listeners to the activity's handler methods, while reset clears the same fields. Every lookup
 * uses findRequiredView, which raises an error naming the field and method from the description
 * string when a view is absent, so inject must run after the content view exists. Switches that
 * react to state use checked-change listeners, while the row layouts and the sound-max switch use
 * debounced click listeners that drop rapid repeat taps.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class SoundSettingsActivity$$ViewInjector {
    /**
     * Each required view is looked up once and cast to its field's type; a layout view of another
     * type fails the cast with a ClassCastException.
     */
    public static void inject(Finder finder, final SoundSettingsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.switchShowSettingGuides, "field 'mSwitchShowSettingGuides' and method 'switchShowSettingGuides'");
        // This listener also fires when code changes the switch through setChecked, so the
        // activity's own initialisation passes through switchShowSettingGuides.
        target.mSwitchShowSettingGuides = (Switch) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        target.switchShowSettingGuides(isChecked);
                    }
                });
        target.mTxtSoundSettingGirl = (TextView) finder.findRequiredView(source, R.id.txtSoundSettingGirl, "field 'mTxtSoundSettingGirl'");
        target.mTxtSoundSettingYue = (TextView) finder.findRequiredView(source, R.id.txtSoundSettingYue, "field 'mTxtSoundSettingYue'");
        target.mTvPollingStatus = (TextView) finder.findRequiredView(source, R.id.tvPollingStatus, "field 'mTvPollingStatus'");
        target.mLlPollingStatus = (LinearLayout) finder.findRequiredView(source, R.id.llPollingStatus, "field 'mLlPollingStatus'");
        // As above, initVibrator's setChecked reaches setVibrator whenever it actually changes the
        // switch state.
        view = finder.findRequiredView(source, R.id.switchVibrateSetting, "field 'mSwitchVibrateSetting' and method 'setVibrator'");
        target.mSwitchVibrateSetting = (Switch) view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked
                    ) {
                        target.setVibrator(isChecked);
                    }
                });
        // Tapping the whole vibrator row goes to clickVibrator, which clicks the switch so the
        // checked-change path above runs.
        view = finder.findRequiredView(source, R.id.llSettingVibrator, "field 'mLlSettingVibrator' and method 'clickVibrator'");
        target.mLlSettingVibrator = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.clickVibrator();
                    }
                });
        // This switch gets a click listener rather than a checked-change one, so setSoundMax runs
        // only on user taps and not when initData sets the switch.
        view = finder.findRequiredView(source, R.id.switchSoundMaxSetting, "field 'mSwitchSoundMaxSetting' and method 'setSoundMax'");
        target.mSwitchSoundMaxSetting = (Switch) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.setSoundMax();
                    }
                });
        target.mLlSwitchSoundMax = (LinearLayout) finder.findRequiredView(source, R.id.llSwitchSoundMax, "field 'mLlSwitchSoundMax'");
        target.mSbVolumeSetting = (SeekBar) finder.findRequiredView(source, R.id.sbVolumeSetting, "field 'mSbVolumeSetting'");
        target.mLlSettingVolume = (LinearLayout) finder.findRequiredView(source, R.id.llSettingVolume, "field 'mLlSettingVolume'");
        target.mTxtLoopSettingOrder = (TextView) finder.findRequiredView(source, R.id.txtLoopSettingOrder, "field 'mTxtLoopSettingOrder'");
        // The three loop rows each open the frequency dialog for their own interval through
        // setOrderLoop, setRefundLoop and setReminderLoop.
        view = finder.findRequiredView(source, R.id.llLoopSettingOrder, "field 'mLlLoopSettingOrder' and method 'setOrderLoop'");
        target.mLlLoopSettingOrder = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.setOrderLoop();
                    }
                });
        target.mTxtLoopSettingRefund = (TextView) finder.findRequiredView(source, R.id.txtLoopSettingRefund, "field 'mTxtLoopSettingRefund'");
        view = finder.findRequiredView(source, R.id.llLoopSettingRefund, "field 'mLlLoopSettingRefund' and method 'setRefundLoop'");
        target.mLlLoopSettingRefund = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.setRefundLoop();
                    }
                });
        target.mTxtLoopSettingReminder = (TextView) finder.findRequiredView(source, R.id.txtLoopSettingReminder, "field 'mTxtLoopSettingReminder'");
        view = finder.findRequiredView(source, R.id.llLoopSettingReminder, "field 'mLlLoopSettingReminder' and method 'setReminderLoop'");
        target.mLlLoopSettingReminder = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.setReminderLoop();
                    }
                });
        target.txtSoundGirl = (TextView) finder.findRequiredView(source, R.id.txtSoundGirl, "field 'txtSoundGirl'");
        target.txtSoundYue = (TextView) finder.findRequiredView(source, R.id.txtSoundYue, "field 'txtSoundYue'");
        // The girl and Yue rows open the audition screen with tags 1 and 2; their selection marks
        // change only later, from the activity result.
        view = finder.findRequiredView(source, R.id.llSoundSettingGirl, "field 'llSoundSettingGirl' and method 'onClickLlGirl'");
        target.llSoundSettingGirl = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClickLlGirl();
                    }
                });
        // The field keeps the name getLlSoundSettingYue, matching the activity's field
        // declaration.
        view = finder.findRequiredView(source, R.id.llSoundSettingYue, "field 'getLlSoundSettingYue' and method 'onClickLlYue'");
        target.getLlSoundSettingYue = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClickLlYue();
                    }
                });
    }

    /**
     * Sets each bound field to null so the activity drops its view references; listeners already
     * attached stay on the views.
     */
    public static void reset(SoundSettingsActivity target) {
        target.mSwitchShowSettingGuides = null;
        target.mTxtSoundSettingGirl = null;
        target.mTxtSoundSettingYue = null;
        target.mTvPollingStatus = null;
        target.mLlPollingStatus = null;
        target.mSwitchVibrateSetting = null;
        target.mLlSettingVibrator = null;
        target.mSwitchSoundMaxSetting = null;
        target.mLlSwitchSoundMax = null;
        target.mSbVolumeSetting = null;
        target.mLlSettingVolume = null;
        target.mTxtLoopSettingOrder = null;
        target.mLlLoopSettingOrder = null;
        target.mTxtLoopSettingRefund = null;
        target.mLlLoopSettingRefund = null;
        target.mTxtLoopSettingReminder = null;
        target.mLlLoopSettingReminder = null;
        target.txtSoundGirl = null;
        target.txtSoundYue = null;
        target.llSoundSettingGirl = null;
        target.getLlSoundSettingYue = null;
    }
}
