package com.Garnonex.xd.qlj.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.Garnonex.xd.qlj.R;
import com.Garnonex.xd.qlj.ui.base.BaseActivity;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.rl_layout)
    RelativeLayout mLayout;
    /**
     * Both permissions must be granted before the launcher moves on; refusing either one ends this
     * screen.
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private final int PERMISSION_CODE = 200;
    private Runnable mRunnable;
    /**
     * Delay of the posted jump, kept so onRestart can post it again; 0 while none was posted.
     */
    private long mJumpDelay;


    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Kept in a field so onStop can remove exactly the runnable that was posted, and onRestart
        // can post it again.
        mRunnable = this::skipToMainActivity;
        initPermission();

    }

    private void skipToMainActivity() {
        Intent toMain = new Intent(this, MainActivity.class);
        startActivity(toMain);
        finish();
    }


    /**
     * 动态获取权限
     */
    private void initPermission() {

        // Runtime requests exist only from API 23; older systems grant at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(PERMISSIONS, PERMISSION_CODE);

        } else {  //在Android6.0之下，不需要动态获取权限。

            // The jump is posted on the layout view so removeCallbacks in onStop can cancel it.
            mJumpDelay = 2000;
            mLayout.postDelayed(mRunnable, mJumpDelay);//延迟2s以后跳转到首页

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                // Entries stay false below API 23, which sends a refused permission to the
                // settings page.
                boolean[] shows = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shows[i] = LauncherActivity.this.shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }
                // Hands the rationale flags to the three-argument overload, which decides whether
                // to finish or open settings.
                this.onRequestPermissionsResult(permissions, grantResults, shows);
                break;
            default:
                break;
        }
    }

    public void onRequestPermissionsResult(String[] permission, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        int length = permission.length;//数组的个数
        int grantCount = 0;//同意的个数
        for (int i = 0; i < length; i++) { //判断每一个权限是否被同意
            // After an askable refusal the loop goes on, so a later refusal for good can still open
            // the settings page; once it has been opened, the loop ends.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale[i]) { //如果没被同意，判断是否勾选了禁止后不再询问。

                    // 点了【拒绝】，下一次请求某个权限时[shouldShowRequestPermissionRationale()方法会返回true。]
                    //没有勾选禁止后不再询问
                    finish();

                } else {//被禁止了

                    // 跳转到应用详情设置页
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Needed because the settings page is started while this activity is
                    // finishing.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", this.getApplication().getPackageName(), null));
                    startActivity(intent);
                    finish();
                    return;
                }
            } else {
                ++grantCount;
            }
        }
        // Reached with every entry granted. An empty result array means the request was
        // cancelled, so nothing was granted and the launcher does not move on.
        if (length > 0 && grantCount == length) { //所有权限都同意了。

            // Shorter delay than the pre-23 path, because the permission dialog already kept the
            // user waiting.
            mJumpDelay = 500;
            mLayout.postDelayed(mRunnable, mJumpDelay);

        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen cancels a pending jump, so MainActivity is not opened from the
        // background; onRestart posts it again.
        super.onStop();
        //移除延迟的事件
        mLayout.removeCallbacks(mRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back starts the wait of a jump that onStop removed again.
        if (mJumpDelay > 0) {
            mLayout.postDelayed(mRunnable, mJumpDelay);
        }
    }
}
