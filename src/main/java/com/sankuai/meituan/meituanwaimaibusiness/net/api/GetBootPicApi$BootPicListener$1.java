/*
 * Image listener for one boot picture URL. An answer that carries a bitmap starts a new thread
 * running BootPicSaveTask.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Receives the boot picture of val$splashUrl and saves it to the boot picture cache off the main
 * thread.
 */
final class GetBootPicApi$BootPicListener$1 implements ImageLoader.ImageListener {
    final String val$splashUrl;

    GetBootPicApi$BootPicListener$1(String splashUrl) {
        val$splashUrl = splashUrl;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        Bitmap bitmap = container.getBitmap();
        // ImageLoader can answer without a bitmap, for example with an immediate call before
        // loading finishes. Such answers are skipped.
        if (bitmap != null) {
            new Thread(new BootPicSaveTask(this, bitmap)).start();
        }
    }

    /**
     * Failures are dropped, so no picture is saved and nothing is retried.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
