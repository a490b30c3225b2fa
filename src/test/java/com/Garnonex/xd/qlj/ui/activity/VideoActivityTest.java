package com.Garnonex.xd.qlj.ui.activity;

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
public class VideoActivityTest extends FileCleanerTestCase {

    @Test
    public void clean_deletesTheChosenVideos() throws Exception {
        File a = file("Movies/a.mp4", 1024);
        File b = file("b.3gp", 2048);
        File c = file("c.avi", 3072);
        file("d.mkv", 4096);
        file("DCIM/e.mov", 5120);
        File text = file("notes.txt", 6144);
        VideoActivity video = open(VideoActivity.class);

        assertEquals(6, list(video).getAdapter().getItemCount());
        assertAdRow(video, 4);
        assertEquals("15.00", text(video, R.id.tv_size));
        assertEquals("KB", text(video, R.id.tv_unit));

        click(rowOfSize(video, "1.00KB"));
        click(rowOfSize(video, "2.00KB"));
        assertEquals(" (已选择3.00KB)", text(video, R.id.tv_choose_hint));
        cleanAndWait(video, R.id.ll_clean);

        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists() && text.exists());
        assertEquals(4, list(video).getAdapter().getItemCount());
        assertEquals(" (已选择0B)", text(video, R.id.tv_choose_hint));
        assertEquals("12.00", text(video, R.id.tv_size));
    }

    @Test
    public void selectAllTwice_thenCleanAsksToChoose() throws Exception {
        File a = file("a.flv", 1024);
        file("b.3gp", 1024);
        VideoActivity video = open(VideoActivity.class);

        click(video, R.id.checkbox_all_choose);
        assertEquals(" (已选择2.00KB)", text(video, R.id.tv_choose_hint));
        click(video, R.id.tv_quan);
        assertEquals(" (已选择0B)", text(video, R.id.tv_choose_hint));

        click(video, R.id.ll_clean);
        assertEquals("请选择要清理的视频", dialogText());
        assertTrue(a.exists());
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("notes.txt", 1024);
        assertEquals("没有可以清理的视频", text(open(VideoActivity.class), R.id.tv_hint));
    }
}
