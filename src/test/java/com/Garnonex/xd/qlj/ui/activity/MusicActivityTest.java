/*
 * Tests the audio cleaner screen with the FileCleanerTestCase helpers, which create files of given
 * sizes, open the screen and find rows by their shown size. The tests cover picking and deleting
 * two files, the prompt when nothing is chosen, cleaning cut short by leaving, and the hint when
 * storage holds no audio.
 */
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
public class MusicActivityTest extends FileCleanerTestCase {

    @Test
    public void clean_deletesTheChosenAudio() throws Exception {
        File a = file("Music/a.mp3", 1024);
        File b = file("b.flac", 2048);
        File c = file("c.aac", 3072);
        file("d.m4a", 4096);
        file("Recordings/e.amr", 5120);
        File text = file("lyrics.txt", 6144);
        MusicActivity music = open(MusicActivity.class);

        // Five audio files plus the ad row at position 4 give 6 rows. lyrics.txt is left out, as
        // the total of 5 confirms.
        assertEquals(6, list(music).getAdapter().getItemCount());
        assertAdRow(music, 4);
        assertEquals("共： 5个", text(music, R.id.tv_total_choose));

        // Rows are found by size, so 1024 bytes shows as 1.00KB. Tapping the 2.00KB row twice more
        // unselects and then reselects it, so a and b are the ones cleaned.
        click(rowOfSize(music, "1.00KB"));
        click(rowOfSize(music, "2.00KB"));
        assertEquals("(2个)", text(music, R.id.tv_choose_hint));
        click(rowOfSize(music, "2.00KB"));
        assertEquals("(1个)", text(music, R.id.tv_choose_hint));
        click(rowOfSize(music, "2.00KB"));
        cleanAndWait(music, R.id.ll_clean);

        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists() && text.exists());
        // Two rows fewer: the three remaining audio files plus the ad row.
        assertEquals(4, list(music).getAdapter().getItemCount());
        assertEquals("(0个)", text(music, R.id.tv_choose_hint));
    }

    @Test
    public void nothingChosen_cleanAsksToChoose() throws Exception {
        File a = file("a.mp3", 1024);
        MusicActivity music = open(MusicActivity.class);

        click(music, R.id.ll_clean);
        assertEquals("请选择要清理的音频", dialogText());
        assertTrue(a.exists());
    }

    @Test
    public void cleaning_relaysOutAtOnceAndStopsWhenLeft() throws Exception {
        relayoutThenLeaveWhileCleaning(MusicActivity.class, R.id.ll_clean, file("a.mp3", 1024), file("b.flac", 2048));
    }

    @Test
    public void emptyStorage_saysThereIsNothing() throws Exception {
        file("lyrics.txt", 1024);
        assertEquals("没有可以清理的音频", text(open(MusicActivity.class), R.id.tv_hint));
    }
}
