/*
 * Shared base for the file-cleaner screen tests. It creates files of chosen sizes on Robolectric's
 * external storage, opens a screen and waits for its scan to finish, and finds list rows by the
 * size text they show. The protected scenario methods run whole tests for screens that share the
 * same view ids: clean two of five files, select all then none, and leave a screen while a clean
 * is running. Clicks go through TestSupport so the looper is idled after each one. Waits poll
 * until background work posts its result.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.util.Tool;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.dialog;
import static com.Garnonex.xd.qlj.TestSupport.dialogText;
import static com.Garnonex.xd.qlj.TestSupport.idle;
import static com.Garnonex.xd.qlj.TestSupport.scanned;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static com.Garnonex.xd.qlj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 文件清理界面测试的公共部分：在外部存储里造文件，打开界面等扫描结束，按大小找列表行
 */
@Config(qualifiers = "h1600dp")
public abstract class FileCleanerTestCase {

    /**
     * 在外部存储里造一个指定大小的文件（稀疏文件，不占磁盘）
     */
    protected static File file(String path, long size) throws IOException {
        // The path is relative to the external storage root, and missing parent folders are
        // created first.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength sizes a new empty file or resizes an existing one, so a second call with
            // the same path leaves one file of the last size.
            raf.setLength(size);
        }
        return file;
    }

    /**
     * 在外部存储里放一个能解析的安装包：本应用的资源包，名字是清理大师，版本 1.0.0
     */
    protected static File archive(String path) throws IOException {
        Properties config = new Properties();
        // The classpath properties resource names the packaged resource file under
        // android_resource_apk, and that file is copied to the target below.
        try (InputStream in = FileCleanerTestCase.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Files.copy throws FileAlreadyExistsException if the target exists, so each archive path
        // works once per test.
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), file.toPath());
        return file;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // The storage root is created before the activity starts, so its scan finds an existing
        // directory even when no file was written.
        Environment.getExternalStorageDirectory().mkdirs();
        T activity = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> scanned(activity));
        // One more idle runs UI updates that were posted after the finish condition became true.
        idle();
        return activity;
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    protected static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The tall
        // h1600dp screen set by @Config keeps every row these tests use laid out.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * 显示这个大小的那一行
     */
    protected static View rowOfSize(Activity activity, String size) {
        // Rows without a tv_size view, such as the ad row, are skipped, and the first match wins.
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            View tvSize = row(activity, i).findViewById(R.id.tv_size);
            if (tvSize != null && text(tvSize).equals(size)) {
                return row(activity, i);
            }
        }
        throw new AssertionError("no row of " + size);
    }

    /**
     * 第 position 行是广告位，里面是腾讯广告联盟替身的广告 view
     */
    protected static void assertAdRow(Activity activity, int position) {
        ViewGroup adRow = (ViewGroup) row(activity, position);
        assertEquals(R.id.item_ad_layout, adRow.getId());
        assertTrue(adRow.getChildAt(0) instanceof NativeExpressADView);
    }

    /**
     * 图片和视频界面：paths 是 5 个要找的文件（依次 1KB 到 5KB）和 1 个不该找到的文件，
     * 选中 1KB 和 2KB 的两个清理后，只有它们从磁盘和列表里消失，总大小和已选大小跟着变
     */
    protected static void cleanTwoOfFiveBySize(Class<? extends Activity> screen, String... paths) throws IOException {
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // Sizes are 1024 × (i + 1), from 1 KB to 6 KB; the sixth file is the one the screen
            // must ignore.
            files[i] = file(paths[i], 1024L * (i + 1));
        }
        Activity activity = open(screen);

        // Five found files plus one ad row make six items, with the ad at position 4.
        assertEquals(6, list(activity).getAdapter().getItemCount());
        assertAdRow(activity, 4);
        // The total shown is 1 + 2 + 3 + 4 + 5 = 15 KB; the 6 KB file is not counted.
        assertEquals("15.00", text(activity, R.id.tv_size));
        assertEquals("KB", text(activity, R.id.tv_unit));

        click(rowOfSize(activity, "1.00KB"));
        click(rowOfSize(activity, "2.00KB"));
        // Choosing the 1 KB and 2 KB rows gives 3.00KB selected.
        assertEquals(" (已选择3.00KB)", text(activity, R.id.tv_choose_hint));
        cleanAndWait(activity, R.id.ll_clean);

        assertFalse(files[0].exists() || files[1].exists());
        assertTrue(files[2].exists() && files[5].exists());
        // Three files and the ad row remain, and the total drops to 3 + 4 + 5 = 12 KB.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertEquals(" (已选择0B)", text(activity, R.id.tv_choose_hint));
        assertEquals("12.00", text(activity, R.id.tv_size));
    }

    /**
     * 图片和视频界面：全选再取消全选，然后点清理只提示先选择，文件都还在
     */
    protected static void selectAllTwiceBySize(Class<? extends Activity> screen, String hint, String first, String second) throws IOException {
        File file = file(first, 1024);
        file(second, 1024);
        Activity activity = open(screen);

        click(activity, R.id.checkbox_all_choose);
        // checkbox_all_choose selects both 1 KB files, and tv_quan then clears the selection.
        assertEquals(" (已选择2.00KB)", text(activity, R.id.tv_choose_hint));
        click(activity, R.id.tv_quan);
        assertEquals(" (已选择0B)", text(activity, R.id.tv_choose_hint));

        click(activity, R.id.ll_clean);
        // With nothing selected, the clean button only shows the given hint in a dialog and
        // deletes nothing.
        assertEquals(hint, dialogText());
        assertTrue(file.exists());
    }

    /**
     * 点清理按钮，确认后等清理完成
     */
    protected static void cleanAndWait(Activity activity, int cleanId) {
        click(activity, cleanId);
        // The confirmation must be the latest dialog before its confirm button is clicked.
        // Completion is detected when the latest dialog's text turns into the done message.
        assertEquals("确定要清理所选内容吗？", dialogText());
        click(dialog(), R.id.btn_confirm);
        waitUntil(() -> "清理完成".equals(dialogText()));
    }

    /**
     * 选中第一行、确认清理后的 3 秒里：列表马上重新布局，显示的是留下的文件；这时离开界面，之后不再弹出清理完成
     */
    protected static void relayoutThenLeaveWhileCleaning(Class<? extends Activity> screen, int cleanId, File first, File second) {
        Environment.getExternalStorageDirectory().mkdirs();
        // The controller is kept, unlike in open(), so the activity can be destroyed while the
        // clean runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        waitUntil(() -> scanned(activity));
        idle();
        RecyclerView list = list(activity);
        click(row(activity, 0).findViewById(R.id.checkbox));
        click(activity, cleanId);
        click(dialog(), R.id.btn_confirm);
        // The list starts with two items, so a count of 1 means the chosen file has left the
        // adapter.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // Forcing a measure and layout at the list's current size makes it show row 0 again, so
        // that row's size text must match the surviving file.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Exactly one file remains. Which one was row 0 depends on the screen's ordering, so the
        // kept file is found on disk.
        assertTrue(first.exists() != second.exists());
        File kept = first.exists() ? first : second;
        assertEquals(Tool.getFormatSize(kept.length()), text(row(activity, 0).findViewById(R.id.tv_size)));

        controller.pause().stop().destroy();
        // Three seconds of looper time pass after destruction. The latest dialog is still the
        // confirmation, so no completion dialog was shown.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("确定要清理所选内容吗？", dialogText());
    }
}
