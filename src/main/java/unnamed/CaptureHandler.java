/*
 * Runs a frame-by-frame decode loop. The constructor sets the zxing hints and asks for the first
 * preview frame. Each frame is decoded, and a miss asks for the next frame, so exactly one request
 * is pending until a result arrives. A result is posted as a message to this handler, which passes
 * it to the activity. quitSynchronously clears the running flag and pending messages so nothing
 * else reaches the activity.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.MipCaptureActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.view.ResultPointCollector;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decodes the camera's preview frames with zxing until one holds a barcode, which goes to the scan
 * screen's handleDecode; a frame without one asks for the next.
 */
public final class CaptureHandler extends Handler implements Camera.PreviewCallback {
    /**
     * Message code used to post a decoded result to this handler.
     */
    private static final int DECODED = 1;
    private final MipCaptureActivity activity;
    private final ScanCameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Cleared by quitSynchronously; frames and messages that arrive afterwards are ignored.
     */
    private boolean running = true;

    public CaptureHandler(MipCaptureActivity activity, ScanCameraManager cameraManager, Vector<BarcodeFormat> formats, String characterSet) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, it looks only for EAN-13, EAN-8, UPC-A, UPC-E, Code 128 and QR
        // codes.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats != null && !formats.isEmpty() ? formats : Arrays.asList(BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (activity.getViewfinderView() != null) {
            // Candidate points found while decoding are passed to the viewfinder view, if the
            // activity has one.
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCollector(activity.getViewfinderView()));
        }
        reader.setHints(hints);
        // Starts the loop; without this first request no frame would ever arrive.
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!running) {
            return;
        }
        // The whole frame is scanned: the luminance source covers width by height from the origin,
        // without mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (ReaderException e) {
            Logger.debug("CaptureHandler", "no barcode in this frame");
        } finally {
            // The reader is reset after every frame so state from one attempt does not carry into
            // the next.
            reader.reset();
        }
        if (result != null) {
            // Success stops the loop, since no new frame is requested; the result is delivered on
            // this handler's thread.
            obtainMessage(DECODED, result).sendToTarget();
        } else {
            cameraManager.requestPreviewFrame(this);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Checked again here because a result may have been posted just before quitting.
        if (running && message.what == DECODED) {
            activity.handleDecode((Result) message.obj);
        }
    }

    public void quitSynchronously() {
        running = false;
        // A null token removes every pending message, including an undelivered result.
        removeCallbacksAndMessages(null);
    }
}
