/*
 * Checks which of two ad networks fills an ad slot as Constants.AD_SHOW_TYPE switches between
 * modes 3 and 4. It covers the row ad in six list adapters and the ad loaded by
 * InformationFlowHelper. The network is inferred from the view placed in the slot: a
 * NativeExpressADView counts as one network and anything else as the other. The stored alternation
 * counter is reset to 0 before each run, so the expected sequence always starts from the same
 * phase.
 */
package com.Garnonex.xd.qlj.ad.helper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.ad.util.Tool;
import com.Garnonex.xd.qlj.entity.Album;
import com.Garnonex.xd.qlj.entity.AppInfo;
import com.Garnonex.xd.qlj.entity.BigFile;
import com.Garnonex.xd.qlj.entity.CheckFile;
import com.Garnonex.xd.qlj.entity.Music;
import com.Garnonex.xd.qlj.entity.Package;
import com.Garnonex.xd.qlj.entity.Video;
import com.Garnonex.xd.qlj.ui.activity.SoftManagerActivity;
import com.Garnonex.xd.qlj.ui.adapter.AlbumManageAdapter;
import com.Garnonex.xd.qlj.ui.adapter.BigFileAdapter;
import com.Garnonex.xd.qlj.ui.adapter.MusicManageAdapter;
import com.Garnonex.xd.qlj.ui.adapter.PackageManageAdapter;
import com.Garnonex.xd.qlj.ui.adapter.SoftManageAdapter;
import com.Garnonex.xd.qlj.ui.adapter.VideoManageAdapter;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.Garnonex.xd.qlj.TestSupport.idle;
import static org.junit.Assert.assertEquals;

/**
 * AD_SHOW_TYPE 3 和 4 在两家广告之间轮换，相位相反：列表里的广告位用 "InfoLeft"，信息流帮助类用 "Info"
 */
@RunWith(RobolectricTestRunner.class)
public class AdAlternationTest {
    private static final String TENCENT = "腾讯";
    private static final String PANGOLIN = "穿山甲";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SoftManagerActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // AD_SHOW_TYPE is static and outlives a test, so it is put back to 2 to keep later tests
        // in that mode.
        Constants.AD_SHOW_TYPE = 2;
    }

    private static String network(ViewGroup layout) {
        // Idling first lets an ad load that was posted to the main looper attach its view before
        // the first child is inspected.
        idle();
        return layout.getChildAt(0) instanceof NativeExpressADView ? TENCENT : PANGOLIN;
    }

    private static <T extends CheckFile> List<T> adSlot(T item) {
        // The item gets a non-null File object, and the single-element list makes position 0 the
        // only row that listRows binds.
        item.setFile(new File(""));
        return Collections.singletonList(item);
    }

    private List<RecyclerView.Adapter> adapters() {
        AppInfo app = new AppInfo();
        app.setPackagename("");
        return Arrays.asList(
                new AlbumManageAdapter(activity, adSlot(new Album())),
                new VideoManageAdapter(activity, adSlot(new Video())),
                new MusicManageAdapter(activity, adSlot(new Music())),
                new PackageManageAdapter(activity, adSlot(new Package())),
                new BigFileAdapter(activity, adSlot(new BigFile())),
                new SoftManageAdapter(activity, Collections.singletonList(app)));
    }

    /**
     * 每个列表的广告位绑定 4 次，依次用到的广告
     */
    @SuppressWarnings("unchecked")
    private List<String> listRows(int mode) {
        Constants.AD_SHOW_TYPE = mode;
        List<String> shown = new ArrayList<>();
        for (RecyclerView.Adapter adapter : adapters()) {
            // The counter is reset per adapter, so all six adapters start in the same phase. Each
            // yields the same four entries, and 6 × 4 = 24 entries match times(12, ...).
            Tool.setShareValue("InfoLeft", 0);
            for (int i = 0; i < 4; i++) {
                // A fresh holder is created for each of the four binds. The view type is whatever
                // the adapter reports for position 0.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
                adapter.onBindViewHolder(holder, 0);
                shown.add(network((ViewGroup) holder.itemView));
            }
        }
        return shown;
    }

    private List<String> helper(int mode) {
        Constants.AD_SHOW_TYPE = mode;
        // The helper uses its own counter key, reset once, so its four loads are expected to start
        // in the same phase as the list rows of the same mode.
        Tool.setShareValue("Info", 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FrameLayout layout = new FrameLayout(activity);
            InformationFlowHelper.create(activity).loadInformationFlowAd(layout, activity, 320, 0);
            shown.add(network(layout));
        }
        return shown;
    }

    /**
     * Repeats the pattern count times; for example, times(2, "x", "y") gives x, y, x, y.
     */
    private static List<String> times(int count, String... networks) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            all.addAll(Arrays.asList(networks));
        }
        return all;
    }

    @Test
    public void listRows_alternateInOppositePhases() {
        assertEquals(times(12, TENCENT, PANGOLIN), listRows(3));
        // From the same reset counter, mode 4 expects the reverse order of mode 3.
        assertEquals(times(12, PANGOLIN, TENCENT), listRows(4));
    }

    @Test
    public void helper_alternatesInOppositePhasesLikeTheListRows() {
        assertEquals(times(2, TENCENT, PANGOLIN), helper(3));
        assertEquals(times(2, PANGOLIN, TENCENT), helper(4));
    }
}
