/*
 * Runs the shared file-cleaner scenarios against the image screen. Five images in different
 * folders and with different extensions are expected in the list, and a text file is ignored.
 */
package com.Garnonex.xd.qlj.ui.activity;

import com.Garnonex.xd.qlj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest extends FileCleanerTestCase {

    @Test
    public void clean_deletesTheChosenImages() throws Exception {
        // notes.txt is the sixth path, so it gets 6 KB. It must not be listed and must survive the
        // clean.
        cleanTwoOfFiveBySize(AlbumActivity.class, "DCIM/a.jpg", "b.png", "c.gif", "d.bmp", "Pictures/e.jpg", "notes.txt");
    }

    @Test
    public void selectAllTwice_thenCleanAsksToChoose() throws Exception {
        selectAllTwiceBySize(AlbumActivity.class, "请选择要清理的图片", "a.jpg", "b.png");
    }

    @Test
    public void cleaning_relaysOutAtOnceAndStopsWhenLeft() throws Exception {
        // The images are 1 KB and 2 KB; whichever is row 0 gets chosen, and the other must remain.
        relayoutThenLeaveWhileCleaning(AlbumActivity.class, R.id.ll_clean, file("a.jpg", 1024), file("b.png", 2048));
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("notes.txt", 1024);
        // A text file alone yields the empty message rather than a list.
        assertEquals("没有可以清理的图片", text(open(AlbumActivity.class), R.id.tv_hint));
    }
}
