/*
 * Runnable that writes a boot picture bitmap into BootPicImageUtil.cacheDir, under the splash URL
 * read from the listener that created it when run.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.graphics.Bitmap;

import unnamed.BootPicImageUtil;

final class BootPicSaveTask implements Runnable {
    final Bitmap bitmap;
    final GetBootPicApi$BootPicListener$1 owner;

    BootPicSaveTask(GetBootPicApi$BootPicListener$1 listener, Bitmap bitmap) {
        owner = listener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        BootPicImageUtil.saveBitmap(bitmap, BootPicImageUtil.cacheDir, owner.val$splashUrl);
    }
}
