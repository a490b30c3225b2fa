/*
 * Tests the video cleaner screen entirely through shared FileCleanerTestCase scenarios: delete two
 * of five chosen videos, select all and then unselect before cleaning, leave during a clean, and
 * show the hint when storage holds no video.
 */
package com.Garnonex.xd.qlj.ui.activity;

import com.Garnonex.xd.qlj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.Garnonex.xd.qlj.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends FileCleanerTestCase {

    @Test
    public void clean_deletesTheChosenVideos() throws Exception {
        // notes.txt is passed along with the five video paths as a file that must not be listed or
        // deleted.
        cleanTwoOfFiveBySize(VideoActivity.class, "Movies/a.mp4", "b.3gp", "c.avi", "d.mkv", "DCIM/e.mov", "notes.txt");
    }

    @Test
    public void selectAllTwice_thenCleanAsksToChoose() throws Exception {
        selectAllTwiceBySize(VideoActivity.class, "请选择要清理的视频", "a.flv", "b.rmvb");
    }

    @Test
    public void cleaning_relaysOutAtOnceAndStopsWhenLeft() throws Exception {
        relayoutThenLeaveWhileCleaning(VideoActivity.class, R.id.ll_clean, file("a.mp4", 1024), file("b.mov", 2048));
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("notes.txt", 1024);
        assertEquals("没有可以清理的视频", text(open(VideoActivity.class), R.id.tv_hint));
    }
}
