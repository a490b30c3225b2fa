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
public class AlbumActivityTest extends FileCleanerTestCase {

    @Test
    public void clean_deletesTheChosenImages() throws Exception {
        File a = file("DCIM/a.jpg", 1024);
        File b = file("b.png", 2048);
        File c = file("c.gif", 3072);
        file("d.bmp", 4096);
        file("Pictures/e.jpg", 5120);
        File text = file("notes.txt", 6144);
        AlbumActivity album = open(AlbumActivity.class);

        assertEquals(6, list(album).getAdapter().getItemCount());
        assertAdRow(album, 4);
        assertEquals("15.00", text(album, R.id.tv_size));
        assertEquals("KB", text(album, R.id.tv_unit));

        click(rowOfSize(album, "1.00KB"));
        click(rowOfSize(album, "2.00KB"));
        assertEquals(" (已选择3.00KB)", text(album, R.id.tv_choose_hint));
        cleanAndWait(album, R.id.ll_clean);

        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists() && text.exists());
        assertEquals(4, list(album).getAdapter().getItemCount());
        assertEquals(" (已选择0B)", text(album, R.id.tv_choose_hint));
        assertEquals("12.00", text(album, R.id.tv_size));
    }

    @Test
    public void selectAllTwice_thenCleanAsksToChoose() throws Exception {
        File a = file("a.jpg", 1024);
        file("b.png", 1024);
        AlbumActivity album = open(AlbumActivity.class);

        click(album, R.id.checkbox_all_choose);
        assertEquals(" (已选择2.00KB)", text(album, R.id.tv_choose_hint));
        click(album, R.id.tv_quan);
        assertEquals(" (已选择0B)", text(album, R.id.tv_choose_hint));

        click(album, R.id.ll_clean);
        assertEquals("请选择要清理的图片", dialogText());
        assertTrue(a.exists());
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("notes.txt", 1024);
        assertEquals("没有可以清理的图片", text(open(AlbumActivity.class), R.id.tv_hint));
    }
}
