/*
 * Converts dp and sp to pixels, reports screen size, and loads pictures into image views.
 * loadImage decodes on a new thread and posts the bitmap to the main looper, where the view's tag
 * guards against a stale result. decode makes two passes: the first reads only the bounds to
 * choose a power-of-two sample size, the second decodes for real. A network URL is therefore
 * opened twice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Sizes on the screen (dp and sp to pixels, the screen's size) and pictures loaded into image
 * views from a file or the network, scaled down to about the size asked.
 */
public final class DisplayUtils {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 1.5 gives 15.5, which becomes 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int toPixelSize(Context context, float sp) {
        // Uses scaledDensity, so the result also follows the user's font-size setting, not only
        // screen density.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Loads the picture at url (file:// or http) off the main thread and shows it, unless the view
     * has been tagged with another URL meanwhile.
     */
    public static void loadImage(Context context, final ImageView imageView, final String url, final int width, final int height) {
        if (url == null) {
            return;
        }
        // Bound to the main looper, so the bitmap is set on the UI thread whatever thread calls
        // this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(url, width, height);
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Object tag = imageView.getTag();
                        // A recycled view tagged with a different URL keeps its newer picture. An
                        // untagged view always takes the result.
                        if (tag == null || url.equals(tag)) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null on any failure, including a missing file or a network error, after logging it.
     */
    static Bitmap decode(String url, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass only fills outWidth and outHeight; it decodes no pixels.
            options.inJustDecodeBounds = true;
            decodeStream(url, options);
            options.inSampleSize = 1;
            // Doubles the sample size while the halved image still covers the target on both
            // sides. For example, a 1000x800 image with a 200x200 target goes to 2, then 4
            // (250x200), then stops, because 125 is below 200. A width or height of 0 or less
            // means full size.
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The second pass decodes the pixels with the chosen sample size. For an http URL it
            // fetches the image again.
            return decodeStream(url, options);
        } catch (Exception e) {
            Logger.error("DisplayUtils", "load " + url + ": " + e);
            return null;
        }
    }

    private static Bitmap decodeStream(String url, BitmapFactory.Options options) throws Exception {
        if (url.startsWith("file://")) {
            return BitmapFactory.decodeFile(Uri.parse(url).getPath(), options);
        }
        // Any other scheme is opened as a URL, and the stream is closed even if decoding fails.
        InputStream in = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
