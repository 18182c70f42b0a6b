/*
 * Media scanner client that adds a saved QR image file to the media index, then disconnects the
 * activity's scanner connection.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import unnamed.ToastUtil;

final class QrMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final File file;
    final PoiQrActivity activity;

    QrMediaScannerClient(PoiQrActivity poiQrActivity, File savedFile) {
        super();
        activity = poiQrActivity;
        file = savedFile;
    }

    public final void onMediaScannerConnected() {
        activity.mMSC.scanFile(file.getAbsolutePath(), "image/jpeg");
        // The toast appears as soon as the scanner connects, before the scan has finished.
        ToastUtil.show(activity.getApplicationContext(), "\u4fdd\u5b58\u6210\u529f");
    }

    public final void onScanCompleted(String path, Uri uri) {
        // Disconnects only after the scan result arrives, so the connection stays open for the
        // whole scan.
        activity.mMSC.disconnect();
    }
}
