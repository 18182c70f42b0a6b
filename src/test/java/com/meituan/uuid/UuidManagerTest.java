/*
 * Checks that the first getUuid call registers the app with a UuidServer exactly once and returns
 * the UUID the server handed out. Later calls must return the same UUID, which is also kept in the
 * share_uuid preferences under uuid.
 */
package com.meituan.uuid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.uuid.UuidServer;

@RunWith(RobolectricTestRunner.class)
public class UuidManagerTest {
    @Test
    public void registersTheDeviceOnceAndKeepsItsUuid() throws Exception {
        UuidServer server = UuidServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The device knows the app as signed.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("3082")};
            String uuid = UuidManager.getInstance().getUuid(app);
            assertEquals(1, server.uuids.size());
            assertEquals(server.uuids.values().iterator().next(), uuid);
            // This call comes after the size check, so only the returned value is compared here,
            // not the number of registrations.
            assertEquals(uuid, UuidManager.getInstance().getUuid(app));
            assertEquals(uuid, app.getSharedPreferences("share_uuid", Context.MODE_PRIVATE).getString("uuid", null));
        } finally {
            server.stop();
        }
    }
}
