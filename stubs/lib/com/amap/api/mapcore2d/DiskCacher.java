/*
 * Reads whole files as bytes and writes bytes out; failures are logged and make read return null.
 */
package com.amap.api.mapcore2d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the 2D map SDK's disk writer: reads and writes cached tile files. */
class DiskCacher {
    byte[] read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            ExceptionLogger.log(e, "DiskCacher", "read");
            return null;
        }
    }

    void write(File file, byte[] data) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            ExceptionLogger.log(e, "DiskCacher", "write");
        }
    }
}
