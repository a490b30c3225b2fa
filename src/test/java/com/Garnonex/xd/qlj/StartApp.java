/*
 * Robolectric run of the start path. It sets up LauncherActivity and answers its last permission
 * request with every permission granted. The main looper then advances 500 ms so work the launcher
 * posted can run. MainActivity is built from the next intent the launcher started, and three texts
 * from its home screen are printed. Nothing is asserted, so the run fails only if a step throws,
 * e.g. when no permission was requested and request is null.
 */
package com.Garnonex.xd.qlj;

import android.content.Intent;
import android.widget.TextView;

import com.Garnonex.xd.qlj.ui.activity.LauncherActivity;
import com.Garnonex.xd.qlj.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动示例：Robolectric 在这里充当 Android。启动 LauncherActivity，同意它申请的权限，
 * 按它的跳转打开 MainActivity，再打印首页显示的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Consumes this intent so the next getNextStartedActivity returns the launcher's own
        // navigation.
        shadowOf(launcher).getNextStartedActivity(); // 系统的权限页
        shadowOf(launcher.getApplication()).grantPermissions(request.requestedPermissions);
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs tasks posted during MainActivity setup so the printed texts include their effect.
        ShadowLooper.idleMainLooper();
        System.out.println("首页 健康分：" + text(main, R.id.tv_progress)
                + "  提示：" + text(main, R.id.tv_hit)
                + "  按钮：" + text(main, R.id.btn_cleanAll));
    }

    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
