/*
 * Audition screen for one voice. Three rows each play one sound, and the apply button reports the
 * voice back through the result code. At most one MediaPlayer is held in player at a time: every
 * play and onDestroy release the old one first.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * Plays a voice's sounds for a new order, a refund and a reminder (int extra KEY_SOUND_URI: 1 the
 * girl's voice, 2 the Cantonese one); applying the voice returns 1001 for the Cantonese and 1002
 * for the girl's.
 */
public class AuditionBellActivity extends BaseBackActionBarActivity {
    /**
     * Rows are voices (0 is the girl's voice, 1 is the Cantonese voice). Columns are sound kinds
     * in the order order, refund, reminder, which matches play's kind argument.
     */
    private static final int[][] SOUNDS = {{R.raw.sound_girl_order, R.raw.sound_girl_refund, R.raw.sound_girl_reminder},
            {R.raw.sound_yue_order, R.raw.sound_yue_refund, R.raw.sound_yue_reminder}};
    private int soundTag;
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audition_bell);
        // A missing extra defaults to 1. Any value other than 2 is treated as the girl's voice,
        // both for the name shown and for the sounds played.
        soundTag = getIntent().getIntExtra("KEY_SOUND_URI", 1);
        ((TextView) findViewById(R.id.txt_sound_name)).setText(soundTag == 2 ? R.string.sound_yue : R.string.sound_girl);
        findViewById(R.id.ll_accept_sound).setOnClickListener(new AcceptClickListener(this));
        findViewById(R.id.ll_refund_sound).setOnClickListener(new RefundClickListener(this));
        findViewById(R.id.ll_reminder_sound).setOnClickListener(new ReminderClickListener(this));
        findViewById(R.id.btn_apply_sound).setOnClickListener(new ApplySoundStyleClickListener(this));
    }

    final void onAcceptClick() {
        play(0);
    }

    final void onRefundClick() {
        play(1);
    }

    final void onReminderClick() {
        play(2);
    }

    final void OnClickApplySoundStyle() {
        // Value 2 gives 1001 and anything else gives 1002, so the caller maps the code back to a
        // voice.
        setResult(soundTag == 2 ? 1001 : 1002);
        finish();
    }

    private void play(int kind) {
        // Releasing the previous player first stops a sound that is still playing, so tapping a
        // row mid-sound switches to the new one.
        stop();
        // MediaPlayer.create returns null when the resource cannot be prepared, and the check
        // below turns that into silence.
        player = MediaPlayer.create(this, SOUNDS[soundTag == 2 ? 1 : 0][kind]);
        if (player != null) {
            player.start();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here keeps a playing sound from outliving the screen.
        stop();
        super.onDestroy();
    }
}
