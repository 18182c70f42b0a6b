/*
 * Two static helpers. One turns the app's versionName into an integer by stripping the dots from
 * its first numeric run. The other gzip-compresses one file into another in 1 KB chunks. Both
 * print and swallow exceptions, returning 0 or false instead of throwing.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public final class ZipUtils {
    /**
     * Example: versionName "2.10.3-beta" matches "2.10.3" and yields 2103. A name with no digits
     * leaves 0. A null name, or digits beyond int range, throws inside the try and also yields 0.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            String versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            Matcher m = Pattern.compile("(\\d+\\.?)+").matcher(versionName);
            if (m.find()) {
                // Dropping the dots maps different names to the same code: "1.2" and "12" both
                // give 12.
                versionCode = Integer.parseInt(m.group().replace(".", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns true only after finish() has written the gzip trailer. On failure it returns false
     * and leaves any partly written destFile in place.
     */
    public static boolean gzipFile(String srcFile, String destFile) {
        FileInputStream fis = null;
        GZIPOutputStream gos = null;
        try {
            fis = new FileInputStream(srcFile);
            gos = new GZIPOutputStream(new FileOutputStream(destFile));
            int count;
            byte data[] = new byte[1024];
            while ((count = fis.read(data)) > 0) {
                gos.write(data, 0, count);
            }
            // Streams are closed here, again in the catch and again in finally; a second close on
            // these streams has no further effect.
            fis.close();
            gos.finish();
            gos.close();
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                gos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (gos != null) {
                try {
                    gos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        } finally {
            // finally runs after either return, so its closes follow both the success and the
            // failure path.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (gos != null) {
                try {
                    gos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
