/*
 * Seek bar listener on the sound settings screen that writes the bar's progress straight into the
 * ring stream volume through the given AudioManager.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Moving the volume bar sets the ring volume.
 */
final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SoundSettingsActivity activity;
    final AudioManager audioManager;

    VolumeSeekBarListener(SoundSettingsActivity activity, AudioManager audioManager) {
        this.activity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is skipped, so moving the bar to match the current volume never
        // writes that volume back.
        if (fromUser) {
            // progress is used as the volume index directly, so the bar's range must match the
            // ring stream's range. Flag 0 asks for no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
