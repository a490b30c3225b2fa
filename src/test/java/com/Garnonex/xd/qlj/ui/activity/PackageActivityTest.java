/*
 * Tests the installer-package cleaner with the FileCleanerTestCase helpers. Only .apk files are
 * listed, and tv_choose_hint shows chosen over total. The tests cover deleting chosen packages,
 * label and version on a parsed archive and their clearing on a reused row, select-all toggling,
 * leaving during a clean, and the hint when no package exists.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.Garnonex.xd.qlj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.dialogText;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PackageActivityTest extends FileCleanerTestCase {

    @Test
    public void clean_deletesTheChosenPackages() throws Exception {
        File a = file("Download/a.apk", 1024);
        File b = file("b.apk", 2048);
        File c = file("c.apk", 3072);
        file("d.apk", 4096);
        file("e.apk", 5120);
        File zip = file("f.zip", 6144);
        PackageActivity packages = open(PackageActivity.class);

        // Five .apk rows plus the ad row at position 4 make 6. f.zip is not counted, so the hint
        // starts at 0/5.
        assertEquals(6, list(packages).getAdapter().getItemCount());
        assertAdRow(packages, 4);
        assertEquals("0/5", text(packages, R.id.tv_choose_hint));

        click(rowOfSize(packages, "1.00KB"));
        click(rowOfSize(packages, "2.00KB"));
        assertEquals("2/5", text(packages, R.id.tv_choose_hint));
        cleanAndWait(packages, R.id.btn_cleanAll);

        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists() && zip.exists());
        // After two deletions, three packages remain and the selection resets, giving 0/3.
        assertEquals("0/3", text(packages, R.id.tv_choose_hint));
    }

    @Test
    public void archive_rowShowsItsLabelAndVersion_andARecycledRowForgetsThem() throws Exception {
        archive("app.apk");
        file("broken.apk", 1024);
        PackageActivity packages = open(PackageActivity.class);
        // List order between the parsed archive and the unreadable file is not fixed. An empty
        // name in row 0 means the unreadable file is there, so the archive is at 1; otherwise it
        // is at 0.
        int app = text(row(packages, 0).findViewById(R.id.tv_name)).isEmpty() ? 1 : 0;

        assertEquals("清理大师", text(row(packages, app).findViewById(R.id.tv_name)));
        assertEquals("1.0.0", text(row(packages, app).findViewById(R.id.tv_version)));
        // 显示过安装包的一行被拿来显示解析不了的文件
        RecyclerView.ViewHolder holder = list(packages).findViewHolderForAdapterPosition(app);
        // With two rows, 1 - app is the unreadable file's position. Rebinding the same holder
        // there must empty both fields instead of keeping 清理大师 and 1.0.0.
        list(packages).getAdapter().bindViewHolder(holder, 1 - app);
        assertEquals("", text(holder.itemView.findViewById(R.id.tv_name)));
        assertEquals("", text(holder.itemView.findViewById(R.id.tv_version)));
    }

    @Test
    public void selectAllTwice_thenCleanAsksToChoose() throws Exception {
        File a = file("a.apk", 1024);
        file("b.apk", 1024);
        PackageActivity packages = open(PackageActivity.class);

        // checkbox_all_choose selects both rows, and tv_quan then turns them all off. The clean
        // that follows finds nothing chosen, so it prompts and deletes nothing.
        click(packages, R.id.checkbox_all_choose);
        assertEquals("2/2", text(packages, R.id.tv_choose_hint));
        click(packages, R.id.tv_quan);
        assertEquals("0/2", text(packages, R.id.tv_choose_hint));

        click(packages, R.id.btn_cleanAll);
        assertEquals("请选择要清理的安装包", dialogText());
        assertTrue(a.exists());
    }

    @Test
    public void cleaning_relaysOutAtOnceAndStopsWhenLeft() throws Exception {
        relayoutThenLeaveWhileCleaning(PackageActivity.class, R.id.btn_cleanAll, file("a.apk", 1024), file("b.apk", 2048));
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("f.zip", 1024);
        assertEquals("没有可以清理的安装包", text(open(PackageActivity.class), R.id.tv_hint));
    }
}
