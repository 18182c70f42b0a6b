/*
 * Wraps one Camera between openDriver and closeDriver. openDriver opens it once and starts the
 * preview on a surface, requestPreviewFrame asks for single frames, and closeDriver releases it so
 * it can be opened again. The framing rectangle is computed once from the screen size and then
 * reused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scan screens' camera: opens it on the preview surface, hands preview frames to a callback,
 * and gives the square in the middle of the screen where the barcode is framed.
 */
public final class ScanCameraManager {
    private final Context context;
    private Camera camera;
    private Rect framingRect;

    public ScanCameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() gives the first back-facing camera, or null when the device has none,
            // and null becomes an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        // The display must be set before startPreview; a camera that is already open is moved to
        // the new surface.
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public boolean isOpen() {
        return camera != null;
    }

    public Camera getCamera() {
        return camera;
    }

    public void closeDriver() {
        if (camera != null) {
            // The callback is cleared before release so no frame reaches it after the camera is
            // gone; nulling the field lets openDriver open it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The next preview frame goes to the callback, once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Three quarters of the shorter side, centred: a 1080 x 1920 screen gives side 810,
            // left 135 and top 555, so Rect(135, 555, 945, 1365). A later size change keeps the
            // cached rect.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
