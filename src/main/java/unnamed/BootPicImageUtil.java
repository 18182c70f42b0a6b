/*
 * Gives file locations for pictures and writes bitmaps as PNG files named after their URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files for pictures: the boot picture cache (one file per picture URL) and a new file for a
 * photo the camera takes.
 */
public final class BootPicImageUtil {
    /**
     * Fixed when the class loads; it stays null if the application context was not set by then.
     */
    public static final File cacheDir = AppApplication.appContext == null ? null : new File(AppApplication.appContext.getCacheDir(), "bootpic");

    public static File getTempImageFile() {
        Context context = AppApplication.appContext;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Uses the app's external pictures folder, or the internal cache when external storage is
        // not available. The name is stamped with the current millisecond.
        return new File(dir != null ? dir : context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void saveBitmap(Bitmap bitmap, File dir, String url) {
        // Returns without writing when any argument is null or the folder cannot be created.
        if (bitmap == null || dir == null || url == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        OutputStream out = null;
        try {
            // The name is the URL's hash in hex, so a URL whose hashCode is -1 is saved as
            // "ffffffff.png", and the same URL always overwrites the same file.
            out = new FileOutputStream(new File(dir, Integer.toHexString(url.hashCode()) + ".png"));
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error("BootPicImageUtil", String.valueOf(e));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
