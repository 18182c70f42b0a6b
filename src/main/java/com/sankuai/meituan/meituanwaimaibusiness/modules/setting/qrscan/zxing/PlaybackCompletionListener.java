package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.media.MediaPlayer;

/**
 * When the beep has finished playing, rewind to queue up another one.
 */
final class PlaybackCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener {
    final MipCaptureActivity activity;

    PlaybackCompletionListener(MipCaptureActivity mipcaptureactivity) {
        activity = mipcaptureactivity;
    }

    public final void onCompletion(MediaPlayer mediaplayer) {
        // The player stays prepared after finishing. Seeking to zero lets the next start() replay
        // the beep without calling prepare().
        mediaplayer.seekTo(0);
    }
}
