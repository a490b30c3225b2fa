/*
 * Drives the cache-cleaning screen against two custom Robolectric shadows that replace system
 * services. One answers cache-freeing requests and the other serves per-package storage stats.
 * Tests register installed packages and their cache sizes, open the screen and wait until the
 * result panel is visible. They then check list order, summary text, toasts and started intents.
 * Static switches on the shadows let a test refuse cache freeing, deny stats access, or hold the
 * stats query on a latch so the screen can be destroyed mid-scan. tearDown resets these switches
 * because static fields persist across tests.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.app.Application;
import android.app.ApplicationPackageManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.entity.CacheInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static com.Garnonex.xd.qlj.TestSupport.waitUntil;
import static com.Garnonex.xd.qlj.ui.activity.SoftwareActivityTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CacheClearActivityTest.AnsweringPackageManager.class, CacheClearActivityTest.UsageAccessStorageStatsManager.class})
public class CacheClearActivityTest {

    /**
     * Android 的角色：收到释放缓存的请求后回答成功；没有清理权限时拒绝
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class AnsweringPackageManager extends ShadowApplicationPackageManager {
        /**
         * When set, freeStorageAndNotify throws instead of reporting, which lets a test check the
         * failed-clean toast.
         */
        static boolean refuse;

        @Implementation
        protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
            if (refuse) {
                throw new SecurityException("no CLEAR_APP_CACHE");
            }
            try {
                // The observer is called directly on the calling thread with success true, so the
                // result is already in when the click returns.
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Android 的角色：没有“使用情况访问权限”时不给查应用的存储；gate 不为空时查询等它打开
     */
    @Implements(StorageStatsManager.class)
    public static class UsageAccessStorageStatsManager extends ShadowStorageStatsManager {
        static boolean denied;
        /**
         * A latch that holds every stats query until it is counted down; null lets queries run at
         * once.
         */
        static CountDownLatch gate;

        @Implementation
        protected StorageStats queryStatsForPackage(UUID storageUuid, String packageName, UserHandle user) throws PackageManager.NameNotFoundException, IOException {
            if (gate != null) {
                try {
                    // This blocks the scanning thread, not the test thread, because setup()
                    // returns while the query waits here. The test can therefore destroy the
                    // activity while the scan is stuck.
                    gate.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (denied) {
                throw new SecurityException("no PACKAGE_USAGE_STATS");
            }
            // Past the gate and the denial check, the parent shadow returns the stats registered
            // through cache().
            return super.queryStatsForPackage(storageUuid, packageName, user);
        }
    }

    @After
    public void tearDown() {
        AnsweringPackageManager.refuse = false;
        UsageAccessStorageStatsManager.denied = false;
        UsageAccessStorageStatsManager.gate = null;
    }

    private static void cache(String packageName, long bytes) {
        Application app = RuntimeEnvironment.getApplication();
        // 装在内部存储上的程序
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(packageName).applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        StorageStats stats = new StorageStats();
        stats.cacheBytes = bytes;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    private static CacheClearActivity scanned() throws Exception {
        install("com.example.notes", "记事本", false);
        install("com.example.maps", "地图", false);
        // 超过 2 GiB 的缓存
        cache("com.example.notes", 3L << 30);
        // The app's own package gets 1024 bytes and maps gets 0. The three distinct sizes fix the
        // largest-first order as notes, own app, maps.
        cache("com.Garnonex.xd.qlj", 1024);
        cache("com.example.maps", 0);
        CacheClearActivity activity = Robolectric.buildActivity(CacheClearActivity.class).setup().get();
        awaitScan(activity);
        return activity;
    }

    private static void awaitScan(CacheClearActivity activity) {
        // A visible result panel is taken as the end of the scan. waitUntil also advances the
        // looper, so posted UI updates are applied.
        waitUntil(() -> activity.findViewById(R.id.rl_result).getVisibility() == View.VISIBLE);
    }

    private static View row(CacheClearActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        // Builds a fresh row with no recycled view, so the check does not depend on the ListView
        // having laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void scan_listsCachesLargestFirstAndCountsThem() throws Exception {
        CacheClearActivity activity = scanned();

        assertEquals(3, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals("记事本", text(row(activity, 0).findViewById(R.id.tv_name)));
        assertEquals("清理大师", text(row(activity, 1).findViewById(R.id.tv_name)));
        assertEquals("地图", text(row(activity, 2).findViewById(R.id.tv_name)));
        // The total is built in long arithmetic, because (3 << 30) + 1024 = 3221226496 is above
        // Integer.MAX_VALUE.
        assertEquals("总共有3个缓存文件,缓存大小" + Formatter.formatFileSize(activity, (3L << 30) + 1024), text(activity, R.id.tv_cache_count));

        // Row 2 holds the 0-byte entry and must hide its delete button. Row 0, with 3 GiB, shows
        // the button, and clicking it opens the app details settings for that package.
        assertEquals(View.INVISIBLE, row(activity, 2).findViewById(R.id.ib_delete).getVisibility());
        View delete = row(activity, 0).findViewById(R.id.ib_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.example.notes", intent.getDataString());
    }

    @Test
    public void scanAgain_rescansTheCaches() throws Exception {
        CacheClearActivity activity = scanned();
        ListView list = activity.findViewById(R.id.list_view);
        // 列表每次收到数据变化时看到的顺序
        List<String> told = new ArrayList<>();
        // On each notification the observer replaces its snapshot with the adapter's current
        // items, so after the rescan told holds the order seen at the last change.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told.clear();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    told.add(((CacheInfo) list.getAdapter().getItem(i)).getAppName());
                }
            }
        });

        // performClick is used without idling, so the three assertions below see only what the
        // click handler did synchronously, before any posted work.
        activity.findViewById(R.id.bt_scan).performClick();
        // 列表马上知道清空了
        assertEquals(0, list.getCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_result).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_content).getVisibility());
        awaitScan(activity);
        assertEquals(Arrays.asList("记事本", "清理大师", "地图"), told);
        assertEquals("总共有3个缓存文件,缓存大小" + Formatter.formatFileSize(activity, (3L << 30) + 1024), text(activity, R.id.tv_cache_count));
    }

    @Test
    public void leavingDuringTheScan_stopsIt() throws Exception {
        UsageAccessStorageStatsManager.gate = new CountDownLatch(1);
        // The gate is set before setup(), so the scan the screen starts blocks inside
        // queryStatsForPackage.
        ActivityController<CacheClearActivity> controller = Robolectric.buildActivity(CacheClearActivity.class).setup();

        // The activity is destroyed while the scan is blocked, and the latch is then released, so
        // the scan finishes after the views are gone. The test passes as long as no exception
        // surfaces.
        controller.pause().stop().destroy();
        UsageAccessStorageStatsManager.gate.countDown();
        // 扫描线程接着跑完也不再去碰已经解绑的控件
        Thread.sleep(300);
        // Five seconds of looper time run anything the scan thread posted back before the test
        // ends.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void cleanAll_toastsWhenAndroidAnswers() throws Exception {
        CacheClearActivity activity = scanned();
        // The toast queue starts empty, which confirms the scan itself showed no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_cleanAll);
        // With refuse unset, the shadow reports success and the toast carries true.
        assertEquals("清楚状态： true", ShadowToast.getTextOfLatestToast());

        AnsweringPackageManager.refuse = true;
        // With refuse set, freeStorageAndNotify throws SecurityException. The screen is expected
        // to handle it and toast false, since an escaping exception would fail the test.
        click(activity, R.id.btn_cleanAll);
        assertEquals("清楚状态： false", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noUsageAccess_scanSaysSo() throws Exception {
        // Denial is set before scanned(), so every stats query fails. The count then shows 0 even
        // though three packages are registered, and a toast asks for the usage-access permission.
        UsageAccessStorageStatsManager.denied = true;
        CacheClearActivity activity = scanned();

        assertEquals("总共有0个缓存文件,缓存大小" + Formatter.formatFileSize(activity, 0), text(activity, R.id.tv_cache_count));
        assertEquals("请在设置中允许“使用情况访问权限”，才能扫描其他应用的缓存", ShadowToast.getTextOfLatestToast());
    }
}
