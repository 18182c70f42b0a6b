/*
 * Printer-scanning screen built on MipCaptureActivity. It supplies its own layout, viewfinder and
 * preview surface, and reacts to each decoded code. A code made only of letters and digits opens
 * GprsValidateCodeActivity with that code as deviceNumber and closes this screen. Any other code
 * raises a dialog that cannot be cancelled.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.GprsValidateCodeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.view.ViewfinderView;

/**
 * Scans the code on a GPRS printer: its device number goes on to the code check; anything else is
 * told and scanning starts again.
 */
public class GprsCaptureActivity extends MipCaptureActivity {
    private ViewfinderView mViewfinderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gprs_capture);
        mViewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // The viewfinder shares the camera manager inherited from MipCaptureActivity.
        mViewfinderView.setCameraManager(mCameraManager);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return (SurfaceView) findViewById(R.id.capture_preview);
    }

    @Override
    public void handleDecode(Result rawResult) {
        super.handleDecode(rawResult);
        String deviceNumber = rawResult.getText().trim();
        // Whitespace is trimmed first, so " AB12 " passes as AB12. "AB-12" or an empty text fails
        // the pattern.
        if (deviceNumber.matches("[A-Za-z0-9]+")) {
            startActivity(new Intent(this, GprsValidateCodeActivity.class).putExtra("deviceNumber", deviceNumber));
            finish();
        } else {
            // The dialog cannot be cancelled, so confirm is the only way out, and it hands control
            // to RestartCameraListener.
            new AlertDialog.Builder(this).setMessage(R.string.gprs_scan_unknown).setCancelable(false)
                    .setPositiveButton(R.string.confirm, new RestartCameraListener(this)).show();
        }
    }
}
