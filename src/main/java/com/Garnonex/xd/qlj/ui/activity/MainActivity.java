/*
 * Runs a home screen that shows a cleaning score. initData picks a starting score and a matching
 * hint, and starts loading an ad into the shared InformationCacheFlowHelper. Pressing the clean
 * button opens a dialog, wrapping the cached ad view when there is one, and its confirm starts a
 * Timer. The timer posts message 1 to mHandler every 100 ms; the handler raises progress until it
 * passes 100, then stops the timer and posts message 2, which shows the result and relabels the
 * button. onViewClicked later reads that label to show a hint instead of starting another run, and
 * a second back press within two seconds opens the exit dialog.
 */
package com.Garnonex.xd.qlj.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ad.helper.InformationCacheFlowHelper;
import com.Garnonex.xd.qlj.ad.util.Constants;
import com.Garnonex.xd.qlj.ad.util.SharedPreUtils;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;
import com.Garnonex.xd.qlj.ui.dialog.ClearCacheDialog;
import com.Garnonex.xd.qlj.ui.dialog.ExitDialog;
import com.Garnonex.xd.qlj.ui.dialog.HintDialog;
import com.Garnonex.xd.qlj.ui.dialog.UserPolicyDialog;
import com.Garnonex.xd.qlj.ui.view.CircularProgressView;
import com.Garnonex.xd.qlj.util.Tool;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */

public class MainActivity extends BaseActivity {
    /**
     * Its text also serves as state: message 2 sets it to "继续优化", and onViewClicked compares the
     * text with that same string to choose between the hint dialog and the clean dialog.
     */
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;
    @BindView(R.id.pb)
    CircularProgressView mProgressbar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_hit)
    TextView mTvHit;
    /**
     * Score shown by both mProgressbar and mTvProgress; initData sets it, each message 1 raises
     * it, and the end of a run lowers it once.
     */
    private int progress;
    /**
     * Non-null only while a clean run is ticking; cancelTimer sets it back to null.
     */
    private Timer mTimer;
    private boolean isShowDialog = false;
    private Button mBtnSoft;
    /**
     * Shared ad helper; the result, clean and exit dialogs each ask it for the cached ad and fall
     * back to a dialog without an ad view when it returns null.
     */
    private InformationCacheFlowHelper informationCacheFlowHelper;


    /**
     * Built without a Looper argument, so it belongs to the thread that creates the activity, the
     * main thread; the Timer thread only posts messages here, and all view updates happen in
     * handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // One tick: the score is shown until it goes past 100, and exactly 100 keeps
                // ticking. Example: at 99 with an increment of 2 it becomes 101, is clamped and
                // shown as 100, and is then lowered by Tool.createRandomNum(5, 8) for message 2 to
                // show.
                case 1:
                    progress += Tool.createRandomNum(2, 2);
                    if (progress > 100) {
                        progress = 100;
                        mProgressbar.setProgress(progress);
                        mTvProgress.setText(progress + "");
                        progress -= Tool.createRandomNum(5, 8);

                        // 取消定时器
                        cancelTimer();
                        // The 1.5 s wait keeps 100 on screen before the lowered final score
                        // replaces it.
                        mHandler.sendEmptyMessageDelayed(2, 1500);
                    } else {
                        mTvProgress.setText(progress + "");
                        mProgressbar.setProgress(progress);
                    }
                    break;

                // End of a run: shows the final score, relabels the button, then shows HintDialog
                // inside the rendered ad view through render's callback when an ad is cached, or
                // with no view otherwise.
                case 2:
                    mTvProgress.setText(progress + "");
                    mProgressbar.setProgress(progress);
                    mTvHit.setText("清理完成，手机很健康");
                    mBtnCleanAll.setText("继续优化");

                    /**
                     * 信息流穿插广告逻辑
                     * 我们首先获取保存到内存中的信息流对象。
                     * 然后调用render方法，在dialog中展现出来。
                     * */
                    TTNativeExpressAd cacheExpressTTAd = informationCacheFlowHelper.getCacheExpressTTAd();
                    if (cacheExpressTTAd != null) {
                        informationCacheFlowHelper.render(cacheExpressTTAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                            @Override
                            public void onDialogShow(View view) {
                                HintDialog dialog = new HintDialog(MainActivity.this, view,"清理完成");
                                dialog.show();
                            }
                        });
                    } else {
                        HintDialog dialog = new HintDialog(MainActivity.this, null,"清理完成");
                        dialog.show();
                    }

                    break;
            }
        }
    };
    /**
     * Time of the back press that last showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;

    /**
     * Can be called with no timer running; it then only clears queued ticks.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Ticks the cancelled timer has already posted are dropped as well.
        mHandler.removeMessages(1);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The policy dialog appears whenever IS_FIRST_START is not stored as true, including when
        // it was never stored.
        boolean isFirst = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START,false);
        if (!isFirst) {
            UserPolicyDialog dialog = new UserPolicyDialog(MainActivity.this, null);
            dialog.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //随机生成一个40-95的值
        progress = Tool.createRandomNum(40, 95);
        mProgressbar.setProgress(progress);
        mTvProgress.setText(progress + "");

        // The four range checks do not overlap and together cover every value: for example 65 gets
        // only the danger text, 85 the caton text and 86 the safe text.
        if (progress < 60) {
            isShowDialog = true;
            mTvHit.setText(R.string.cation_more);
        }

        if (progress >= 60 && progress < 70) {
            isShowDialog = true;
            mTvHit.setText(R.string.danger);
        }

        if (progress >= 70 && progress <= 85) {
            isShowDialog = false;
            mTvHit.setText(R.string.caton);
        }

        if (progress > 85) {
            isShowDialog = false;
            mTvHit.setText(R.string.safe);
        }


        /**
         * 信息流广告逻辑
         * 加载广告，缓存到内存中
         * */
        informationCacheFlowHelper = InformationCacheFlowHelper.create(this);
        // Ad width in dip: the screen width converted from pixels, less 40.
        int width = com.Garnonex.xd.qlj.ad.util.Tool.px2dip(this, com.Garnonex.xd.qlj.ad.util.Tool.getScreenWidth(this)) - 40;
        // create returns the same shared helper that the informationCacheFlowHelper field holds.
        InformationCacheFlowHelper.create(this).loadCacheInformationFlowAd(width, 0);
    }

    @OnClick({R.id.btn_cleanAll, R.id.ll_png, R.id.ll_video, R.id.ll_music, R.id.ll_install, R.id.ll_application, R.id.ll_file, R.id.ll_cache, R.id.iv_setting})
    public void onViewClicked(View view) {
        Intent intent = null;

        switch (view.getId()) {
            // The dialog depends on the button label: after a finished run it only points to the
            // special items, and before that ClearCacheDialog's confirm starts a run. Both dialogs
            // get the rendered ad view when an ad is cached and null otherwise.
            case R.id.btn_cleanAll:

                TTNativeExpressAd ttNativeExpressAd = informationCacheFlowHelper.getCacheExpressTTAd();
                if (ttNativeExpressAd != null) {  // 这里的判断逻辑为  「如果信息流广告存在则render」
                    informationCacheFlowHelper.render(ttNativeExpressAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                        @Override
                        public void onDialogShow(View view) {
                            if (mBtnCleanAll.getText().toString().equals("继续优化")) {
                                HintDialog dialog = new HintDialog(MainActivity.this, view,"请选择下列专项进行深度优化");
                                dialog.show();
                            } else {
                                ClearCacheDialog clearCacheDialog = new ClearCacheDialog(MainActivity.this, view, new ClearCacheDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        startClearAnimation();
                                    }
                                });
                                clearCacheDialog.show();
                            }
                        }
                    });
                } else {
                    if (mBtnCleanAll.getText().toString().equals("继续优化")) {
                        HintDialog dialog = new HintDialog(MainActivity.this, null,"请选择下列专项进行深度优化");
                        dialog.show();
                    } else {
                        ClearCacheDialog clearCacheDialog = new ClearCacheDialog(MainActivity.this, null, new ClearCacheDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                startClearAnimation();
                            }
                        });
                        clearCacheDialog.show();
                    }
                }
                break;
            // Each of the remaining ids opens one screen without finishing this activity, so it
            // stays underneath.
            case R.id.ll_png:
                intent = new Intent(this, AlbumActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_video:
                intent = new Intent(this, VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_music:
                intent = new Intent(this, MusicActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_install:
                intent = new Intent(this, PackageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_application:
                intent = new Intent(this, SoftwareActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_file:
                intent = new Intent(this, BigFileActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cache:
                intent = new Intent(this, CacheClearActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_setting:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * Starts a run: the task first fires after 100 ms and then every 100 ms on the Timer's own
     * thread, where it only posts message 1, so the views are changed on the main thread.
     */
    private void startClearAnimation() {
        mTvHit.setText("清理中请稍后");
        // A timer still running from an earlier press is cancelled first, so only one task ticks.
        cancelTimer();
        mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }, 100, 100);

    }


    @Override
    protected void onDestroy() {
        // Leaving stops the clean animation: no more ticks, and no pending result dialog.
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Back is handled on key release. A press more than 2000 ms after the last toast shows the
     * toast again and records its time, and a press within 2000 ms opens ExitDialog, whose confirm
     * ends the process with System.exit(0). Example: toast at 10000 ms, a press at 11500 opens the
     * dialog, and a press at 12500 shows the toast again. Both paths consume the event, and other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                firstTime = secondTime;

                return true;
            } else {

                // 信息流广告逻辑
                // 退出时缓存的信息流广告变量不为空时则会有信息流广告弹出，反之则会弹出普通的退出提示框
                TTNativeExpressAd ttNativeExpressAd = informationCacheFlowHelper.getCacheExpressTTAd();
                if (ttNativeExpressAd != null) {
                    informationCacheFlowHelper.render(ttNativeExpressAd, new InformationCacheFlowHelper.OnDialogShowListener() {
                        @Override
                        public void onDialogShow(View view) {
                            ExitDialog exitDialog = new ExitDialog(MainActivity.this, view,new ExitDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    System.exit(0);
                                }
                            } );
                            exitDialog.show();
                        }
                    });
                } else {
                    ExitDialog exitDialog = new ExitDialog(MainActivity.this, null,new ExitDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            System.exit(0);
                        }
                    } );
                    exitDialog.show();

                }
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);

    }
}
