/*
 * Detects the device's ROM and maker: one check reads the system build.prop file and looks for
 * vendor-specific version keys, the other compares the manufacturer string from Build. Both are
 * stateless static queries with no required call order.
 */
package com.dianping.base.push.pushservice;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class DeviceRomUtils {
    // MIUI builds carry at least one of these properties in build.prop
    public static boolean isMiuiRom() {
        FileInputStream fis = null;
        boolean result = false;
        try {
            // Any failure opening or parsing the file, such as a missing or unreadable build.prop,
            // is caught below, so the method returns false instead of throwing.
            fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            Properties prop = new Properties();
            prop.load(fis);
            if (prop.getProperty("ro.miui.ui.version.code", null) != null
                    || prop.getProperty("ro.miui.ui.version.name", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Putting the constant first makes a null manufacturer give false.
        return "HUAWEI".equalsIgnoreCase(manufacturer);
    }
}
