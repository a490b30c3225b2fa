/*
 * Tests the launcher's permission flow. setUp captures the permission request made on start. Each
 * test feeds results back through onRequestPermissionsResult, advances the paused main looper, and
 * checks which activity is started, if any, and whether the launcher finishes.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private ActivityController<LauncherActivity> controller;
    private LauncherActivity launcher;
    /**
     * The request made during setup. answer() reuses it so results go back with its request code
     * and permission order.
     */
    private ShadowActivity.PermissionsRequest request;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher = controller.get();
        request = shadowOf(launcher).getLastRequestedPermission();
        // 申请权限本身会打开系统的权限页，先把它取走
        shadowOf(launcher).getNextStartedActivity();
    }

    private void answer(int... results) {
        // Results line up with requestedPermissions: phone state first, storage second.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void allGranted_startsMainActivityAfterHalfASecond() {
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        answer(GRANTED, GRANTED);

        // At 499 ms nothing has started. One more millisecond reaches the 500 ms delay, and the
        // jump to MainActivity happens.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void refusedButAskable_onlyFinishes() {
        // Rationale set to true for storage means the user can still be asked, so denying storage
        // only finishes the launcher.
        shadowOf(launcher.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answer(GRANTED, DENIED);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void refusedForGood_opensAppDetailsSettings() {
        // No rationale is set for phone state, so its denial counts as final. The settings page
        // opens at once with this package's URI.
        answer(DENIED, GRANTED);

        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.Garnonex.xd.qlj", intent.getDataString());
        assertTrue(launcher.isFinishing());
        // A full second later, no delayed jump follows the settings intent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheDelay_holdsTheJumpUntilComingBack() {
        answer(GRANTED, GRANTED);
        // Stopping before the 500 ms delay must hold the jump. It runs only after restart and
        // resume, plus another 500 ms.
        controller.pause().stop();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        controller.restart().resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
