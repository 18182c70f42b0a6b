/*
 * Turns the stored store's page address into a 480-pixel black-and-white QR bitmap when the screen
 * is created, and keeps it in mQrBitmap for the two buttons. Saving and zooming both go through
 * write(), which compresses that one bitmap to a JPEG in the folder it is given. Saving writes to
 * the public pictures folder and then opens a MediaScannerConnection; zooming writes to the app's
 * cache folder and opens a zoom screen on the file's path. Without a bitmap, write() shows a toast
 * and neither action goes further.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.PreferenceStore;

/**
 * The store's QR code, made from the address of its page: saved as a JPEG into the pictures folder
 * (and handed to the media scanner), or shown full screen.
 */
public class PoiQrActivity extends BaseBackActionBarActivity {
    /**
     * Package-visible, so code holding this activity can still reach the connection after
     * connect() returns.
     */
    MediaScannerConnection mMSC;
    private Bitmap mQrBitmap;
    private PoiInfo mPoiInfo;

    static Bitmap encode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // Row-major ARGB pixels: module (x, y) lands at index y * size + x, so for size 480 the
        // array holds 230400 ints.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_qr);
        mPoiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (mPoiInfo != null && !TextUtils.isEmpty(mPoiInfo.qrcodeUrl)) {
            ((TextView) findViewById(R.id.tv_poi_qr_name)).setText(mPoiInfo.poiName);
            try {
                // Stays null when the URL is empty or encoding fails, and write() checks exactly
                // that before doing anything.
                mQrBitmap = encode(mPoiInfo.qrcodeUrl, 480);
                ((ImageView) findViewById(R.id.iv_poi_qr)).setImageBitmap(mQrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        findViewById(R.id.btn_save_qr).setOnClickListener(new SaveQrClickListener(this));
        findViewById(R.id.btn_zoom_qr).setOnClickListener(new ZoomQrClickListener(this));
    }

    private File write(File dir) {
        if (mQrBitmap == null) {
            showToast("暂无门店二维码");
            return null;
        }
        // One file per store, overwritten on each call; for wmPoiId 123 the name is
        // poi_qr_123.jpg. mPoiInfo is non-null here because mQrBitmap is only set after the null
        // check in onCreate.
        File file = new File(dir, "poi_qr_" + mPoiInfo.wmPoiId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mQrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            showToast("保存失败");
            return null;
        }
    }

    void saveQrcode() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = write(dir);
        if (file != null) {
            mMSC = new MediaScannerConnection(this, new QrMediaScannerClient(this, file));
            mMSC.connect();
        }
    }

    void zoomQrcode() {
        File file = write(getCacheDir());
        if (file != null) {
            startActivity(new Intent().setClassName(this, "com.sankuai.meituan.meituanwaimaibusiness.modules.setting.ImageZoomActivity")
                    .putExtra("path", file.getAbsolutePath()));
        }
    }
}
