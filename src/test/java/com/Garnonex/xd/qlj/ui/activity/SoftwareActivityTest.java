/*
 * Tests the installed-app list by registering packages with Robolectric's package manager. System
 * apps must be left out. A user app's row shows its label, version and source file size, and a tap
 * opens the system app-details page for that package. With no user app installed, the screen shows
 * the no-data hint.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.Garnonex.xd.qlj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static com.Garnonex.xd.qlj.ui.activity.FileCleanerTestCase.list;
import static com.Garnonex.xd.qlj.ui.activity.FileCleanerTestCase.open;
import static com.Garnonex.xd.qlj.ui.activity.FileCleanerTestCase.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftwareActivityTest {

    /**
     * Each fake app gets a 2048-byte temp file as its sourceDir, so its size shows as 2.00KB. The
     * label goes in nonLocalizedLabel, so no string resource is needed. FLAG_SYSTEM is set only
     * when system is true.
     */
    static void install(String packageName, String label, boolean system) throws IOException {
        File apk = File.createTempFile(packageName, ".apk");
        Files.write(apk.toPath(), new byte[2048]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsUserAppsAndOpensTheirDetails() throws IOException {
        install("com.example.notes", "记事本", false);
        install("com.example.system", "系统服务", true);
        SoftwareActivity software = open(SoftwareActivity.class);

        List<String> names = new ArrayList<>();
        int notes = -1;
        // Row order is not asserted, so every row's name is collected and the index of 记事本 is
        // remembered for the checks below.
        for (int i = 0; i < list(software).getAdapter().getItemCount(); i++) {
            names.add(text(row(software, i).findViewById(R.id.tv_name)));
            if (names.get(i).equals("记事本")) {
                notes = i;
            }
        }
        assertFalse(names.contains("系统服务"));
        assertTrue(notes >= 0);
        View row = row(software, notes);
        assertEquals("2.1", text(row.findViewById(R.id.tv_version)));
        assertEquals("2.00KB", text(row.findViewById(R.id.tv_size)));

        click(row);
        Intent intent = shadowOf(software).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.example.notes", intent.getDataString());
    }

    @Test
    public void noUserApp_saysThereIsNoData() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Robolectric already registers the test app's own package. Marking it FLAG_SYSTEM leaves
        // no user app at all, which is the case the no-data hint needs.
        packageManager.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        install("com.example.system", "系统服务", true);

        assertEquals("暂无应用数据", text(open(SoftwareActivity.class), R.id.tv_hint));
    }
}
