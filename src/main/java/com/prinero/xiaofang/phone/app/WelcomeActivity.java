/*
 * Splash screen that starts an update check and then routes the user onward. onCreate binds the
 * views and opens the "Updater" preferences, then runs initView before initData. initData builds
 * an UpdateManager with mHandler as its message target and clears four stored course selections.
 * mHandler answers MSG_START with gotoMain, which picks the guide, login or main screen from
 * stored flags and finishes this activity. MSG_NEW_VERSION only clears isCanOpenMain, and tapping
 * the welcome layout goes straight to MainActivity.
 */
package com.prinero.xiaofang.phone.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.prinero.xiaofang.phone.view.setting.update.UpdateManager;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.remote.ParamsUtils;

public class WelcomeActivity extends BaseActivity {

    @Bind(R.id.img_welcome)
    ImageView img_welcome;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.welcome)
    LinearLayout welcome;
    private final int MSG_START = 1111;
    private final int MSG_NEW_VERSION = 2222;
    private SharedPreferences preferences_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        // Must run before initView, because the @Bind fields are null until they are bound.
        ButterKnife.bind(this);
        preferences_update = getSharedPreferences("Updater",
                MODE_PRIVATE);
        initView();
        initData();

    }

    @Override
    public void initData() {
        // Runs before the builder below reads ParamsUtils.getVersion().
        ParamsUtils.getInstance(this);
        UpdateManager updater = new UpdateManager
                .Builder(this)
                .checkUrl(ParamsUtils.getVersion())
                .isAutoInstall(true)
                .putMessageTransfer(mHandler)
                .build();
        updater.check();
        // Writes empty strings on every launch, so no course selection carries over from the last
        // session.
        SharedPrefHelper.getInstance(this).setQACourseId("");
        SharedPrefHelper.getInstance(this).setQACourseWareId("");
        SharedPrefHelper.getInstance(this).setCourseWareId("");
        SharedPrefHelper.getInstance(this).setSelectCourseType("");
    }

    @Override
    public void initView() {
        img_welcome.setVisibility(View.VISIBLE);
        tvTime.setText("");
        // The activity itself listens for clicks; onClick handles only R.id.welcome.
        welcome.setOnClickListener(this);
    }

    /**
     * Starts true and becomes false when MSG_NEW_VERSION arrives.
     */
    private boolean isCanOpenMain = true;
    // Receives messages from the update check: start the app or hold for a new version
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    gotoMain();
                    break;
                case MSG_NEW_VERSION:
                    isCanOpenMain = false;
                    break;
            }

        }
    };

    private void gotoMain() {
        // onClick also calls finish(), so without this guard a later MSG_START would open a second
        // screen.
        if (isFinishing()) return;
        // Branch order matters. A first run always shows the guide. Otherwise, a logged-in user
        // whose version-3 flag is still set is logged out (userId "0", flag cleared) and sent to
        // login with the "login_type_main" extra. Everyone else gets the flag cleared and lands on
        // MainActivity.
        if (SharedPrefHelper.getInstance(this).isFirstIn()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (SharedPrefHelper.getInstance(this).isLogin() && SharedPrefHelper.getInstance(this).isFirstInVersion3()) {
            SharedPrefHelper.getInstance(this).setIsLogin(false);
            SharedPrefHelper.getInstance(this).setUserId("0");
            SharedPrefHelper.getInstance(this).setFirstInVersion3(false);
            Intent intent = new Intent(this, LoginNewActivity.class);
            intent.putExtra("login_type_key", "login_type_main");
            startActivity(intent);
        } else {
            SharedPrefHelper.getInstance(this).setFirstInVersion3(false);
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs after every branch, so Back never returns to the splash screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        // This path skips both the update wait and the gotoMain checks, so it opens MainActivity
        // even on a first run.
        switch (v.getId()) {
            case R.id.welcome:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
