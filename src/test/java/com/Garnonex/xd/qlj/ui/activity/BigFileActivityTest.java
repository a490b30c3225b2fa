/*
 * Tests the big-file screen with sparse files placed around a 100 MB size limit. It also checks
 * row recycling in BigFileAdapter, using a package archive that can really be parsed. Shared
 * scenarios come from FileCleanerTestCase. Here the choose hint counts chosen rows out of found
 * rows instead of showing a byte size.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.entity.BigFile;
import com.Garnonex.xd.qlj.ui.adapter.BigFileAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static com.Garnonex.xd.qlj.TestSupport.click;
import static com.Garnonex.xd.qlj.TestSupport.dialogText;
import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest extends FileCleanerTestCase {
    /**
     * Sizes such as 101 * MB are computed in long; for example, 101 × 1048576 = 105906176 bytes.
     */
    private static final long MB = 1024 * 1024;

    @Test
    public void clean_deletesTheChosenBigFiles() throws Exception {
        File a = file("Movies/a.mkv", 101 * MB);
        File b = file("b.bin", 102 * MB);
        File c = file("c.zip", 103 * MB);
        file("d", 104 * MB);
        file("Download/e.iso", 105 * MB);
        // A file of exactly 100 MB is expected to be left out, so only sizes strictly above it
        // count. The extension-less file "d" is still expected to be found.
        File limit = file("f.bin", 100 * MB);
        BigFileActivity bigFile = open(BigFileActivity.class);

        // Five big files plus the ad row at position 4 make six items.
        assertEquals(6, list(bigFile).getAdapter().getItemCount());
        assertAdRow(bigFile, 4);
        assertEquals("0/5", text(bigFile, R.id.tv_choose_hint));

        click(rowOfSize(bigFile, "101.00MB"));
        click(rowOfSize(bigFile, "102.00MB"));
        assertEquals("2/5", text(bigFile, R.id.tv_choose_hint));
        cleanAndWait(bigFile, R.id.btn_cleanAll);

        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists() && limit.exists());
        // After two files are deleted, three found files remain and the chosen count resets to 0.
        assertEquals("0/3", text(bigFile, R.id.tv_choose_hint));
    }

    @Test
    public void selectAllTwice_thenCleanAsksToChoose() throws Exception {
        File a = file("a.bin", 101 * MB);
        file("b.bin", 101 * MB);
        BigFileActivity bigFile = open(BigFileActivity.class);

        click(bigFile, R.id.checkbox_all_choose);
        assertEquals("2/2", text(bigFile, R.id.tv_choose_hint));
        click(bigFile, R.id.tv_quan);
        assertEquals("0/2", text(bigFile, R.id.tv_choose_hint));

        click(bigFile, R.id.btn_cleanAll);
        assertEquals("请选择要清理的大文件", dialogText());
        assertTrue(a.exists());
    }

    @Test
    public void cleaning_relaysOutAtOnceAndStopsWhenLeft() throws Exception {
        relayoutThenLeaveWhileCleaning(BigFileActivity.class, R.id.btn_cleanAll, file("a.bin", 101 * MB), file("b.bin", 102 * MB));
    }

    @Test
    public void recycledRow_forgetsTheArchiveItShowed() throws Exception {
        BigFile app = new BigFile();
        // The archive can be parsed as a package, so row 0 shows the label and version read from
        // it.
        app.setFile(archive("app.apk"));
        BigFile movie = new BigFile();
        movie.setFile(file("a.mkv", 101 * MB));
        BigFileAdapter adapter = new BigFileAdapter(open(BigFileActivity.class), Arrays.asList(app, movie));

        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), BigFileAdapter.normal);
        adapter.bindViewHolder(holder, 0);
        assertEquals("清理大师", text(holder.itemView.findViewById(R.id.tv_name)));
        // Rebinding the same holder with a plain file must clear the name and version that were
        // set for the archive.
        adapter.bindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView.findViewById(R.id.tv_name)));
        assertEquals("", text(holder.itemView.findViewById(R.id.tv_version)));
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("f.bin", 100 * MB);
        // The only file sits exactly at the limit and is not listed, which leaves nothing to
        // clean.
        assertEquals("没有可以清理的大文件", text(open(BigFileActivity.class), R.id.tv_hint));
    }
}
