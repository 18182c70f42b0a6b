/*
 * Base scanning activity that ties the camera's lifetime to the preview surface and gives feedback
 * when a code is decoded. onResume opens the camera at once if the surface already exists.
 * Otherwise it registers itself as the surface callback, so surfaceCreated opens the camera later.
 * The shared hasSurface flag decides which path runs. initCamera opens the driver through
 * ScanCameraManager and creates one CaptureHandler per open session. handleDecode,
 * surfaceDestroyed and closeCamera stop that handler and close the driver, and restartCamera
 * reopens it. Subclasses supply the surface and overlay views, and they can hook onSurfaceCreated.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import unnamed.CameraErrorDialogListener;
import unnamed.CaptureHandler;
import unnamed.Logger;
import unnamed.ScanCameraManager;
import unnamed.ScanInactivityTimer;

/**
 * Base activity for scanning. This class performs the following tasks:
 * 1. Handle the basic control of the camera and the surface;                              <br>
 * 2. Handle the sound effect and vibration after the completion of scanning;              <br>
 * 3. Hand the decoded Result object to handleDecode() for further processing.             <br>
 */
public abstract class MipCaptureActivity extends BaseBackActionBarActivity implements SurfaceHolder.Callback {

    private static final String TAG = "MipCaptureActivity";

    /**
     * Non-null only while the camera is open. initCamera creates it and closeCamera quits and
     * clears it, so getHandler returns null between sessions.
     */
    private CaptureHandler handler;
    private ScanInactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume reads it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Recomputed on every onResume from the ringer mode, so a silent or vibrate-only phone gets no
     * beep.
     */
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Milliseconds, as taken by Vibrator.vibrate(long).
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Scalar in the 0 to 1 range applied to both channels, so the beep plays at a tenth of the
     * stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;

    protected ScanCameraManager mCameraManager;
    private String characterSet;

    SurfaceView mSurfaceView;

    /**
     * Reset to null on each onResume and passed unchanged into every new CaptureHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * Rewinds the player after each beep, so the next start plays the sound from its beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new PlaybackCompletionListener(this);

    private void displayFrameworkBugMessageAndExit() {

        // Tell the user that the camera could not be used; the button and cancelling
        // are both handled by the same listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.camera_error_title));
        builder.setMessage("扫描摄像头异常，请检查手机的摄像头是否开启，应用的相关权限是否打开？");
        builder.setPositiveButton(android.R.string.yes, new CameraErrorDialogListener(this));
        builder.setOnCancelListener(new CameraErrorDialogListener(this) );
        builder.show();
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract ViewfinderView getViewfinderView();

    public abstract SurfaceView getSurfaceView();

    public void drawViewfinder() {
        // With no result bitmap, the overlay's next draw shows the live frame, corners and scan
        // line again.
        getViewfinderView().clearResultBitmap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because onResume, closeCamera and initCamera all use the manager without a
        // null check.
        mCameraManager = new ScanCameraManager(this.getApplication());

        hasSurface = false;
        inactivityTimer = new ScanInactivityTimer(this);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the timer is paused here; the camera is closed by surfaceDestroyed or closeCamera.
        inactivityTimer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mSurfaceView = getSurfaceView();

        // The activity was paused but not stopped, so the surface still exists.
        // Therefore surfaceCreated() won't be called, so init the camera here.
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal disables the beep for this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only when the beep is enabled and no player exists yet, so repeated
        // resumes reuse one instance.
        initBeepSound();
        vibrate = true;

        inactivityTimer.onResume();
    }

    /**
     * A valid barcode has been found, so give an indication of success.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecode(Result rawResult) {
        // Each successful decode closes the camera. Scanning continues only after restartCamera or
        // a new surface reopens it.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        closeCamera();
    }

    void closeCamera() {
        // Stop looking for new barcodes
        if (handler != null) {
            // The handler is stopped before the driver is closed, so it does not keep asking a
            // closed camera for frames.
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        // Close the camera hardware
        mCameraManager.closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is a precondition failure and throws, rather than leaving the camera half
        // set up.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second call while the camera is open only logs and returns, so the existing handler
        // and driver stay as they are.
        if (mCameraManager.isOpen()) {
            Logger.error(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }

        try {
            mCameraManager.openDriver(surfaceHolder);
            // A handler that already exists is kept rather than replaced.
            if (handler == null) {
                handler = new CaptureHandler(this, mCameraManager, decodeFormats, characterSet);
            }
        } catch (IOException ioe) {
            Logger.error(TAG, ioe.toString());
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Logger.error(TAG, "Unexpected error initializing camera:" + e.toString());
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Size and format changes are ignored; the camera keeps the setup it got when it was opened.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void surfaceCreated(SurfaceHolder holder) {

        // Only the first creation opens the camera, but the onSurfaceCreated hook runs on every
        // callback.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
        onSurfaceCreated();
    }

    protected void onSurfaceCreated() {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag first makes the next onResume wait for surfaceCreated instead of
        // opening the camera on a gone surface.
        hasSurface = false;
        closeCamera();
    }

    public void restartCamera() {
        // Only acts while this instance is AppApplication.currentActivity. It shows the overlay
        // again, reopens the camera on the existing holder and resumes the timer; otherwise it
        // does nothing.
        if(this.equals(AppApplication.currentActivity)) {
            Logger.debug(TAG, "hasSurface " + hasSurface);
            this.getViewfinderView().setVisibility(View.VISIBLE);
            initCamera(mSurfaceView.getHolder());
            inactivityTimer.onResume();
        }
    }

    public ScanCameraManager getCameraManager() {
        // Lazily creates a manager if none exists, so callers get a non-null instance even before
        // onCreate has run.
        if (mCameraManager == null) {
            mCameraManager = new ScanCameraManager(this.getApplication());
        }
        return mCameraManager;
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // Loads the bundled beep from raw resources; the descriptor is closed once the player
            // has taken the data source.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // vibrate is set to true on every onResume, so each decode vibrates for VIBRATE_DURATION.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
