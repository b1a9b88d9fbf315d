/*
 * Shows the "my" tab: the logged-in user's name or 未登录, a login button that switches between 登录
 * and 退出登录, and rows that open the password change, course, live and about screens. initData
 * rereads the login state from SharedPrefHelper. It runs when the view is created, after a logout
 * here, and on each LoginSuccessEvent from EventBus. The fragment registers with EventBus when its
 * view is created and unregisters when the view is destroyed, so events reach it only while the
 * view exists.
 */
package com.prinero.xiaofang.phone.view.persenal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseFragment;
import com.prinero.xiaofang.phone.event.EventBusApp;
import com.prinero.xiaofang.phone.event.LoginSuccessEvent;
import com.prinero.xiaofang.phone.view.course.CourseActivity;
import com.prinero.xiaofang.phone.view.setting.AboutActivity;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.prinero.xiaofang.phone.view.user.ModfiyPswActivity;
import com.prinero.xiaofang.phone.view.zb.LiveActivity;
import com.yunqing.model.local.SharedPrefHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的: the user's rows.
 */
public class PersenalFragment extends BaseFragment {

    private View mRootView;
    private TextView mNameTv;
    private TextView mLoginTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_persenal, container, false);
        // Registers once per view creation and is matched by the unregister in onDestroyView, so a
        // recreated view registers again.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void initView() {
        mNameTv = (TextView) mRootView.findViewById(R.id.persenal_name_tv);
        mLoginTv = (TextView) mRootView.findViewById(R.id.persenal_login_tv);
        mLoginTv.setOnClickListener(this);
        mRootView.findViewById(R.id.persenal_psw_tv).setOnClickListener(this);
        mRootView.findViewById(R.id.persenal_course_tv).setOnClickListener(this);
        mRootView.findViewById(R.id.persenal_live_tv).setOnClickListener(this);
        mRootView.findViewById(R.id.persenal_about_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        SharedPrefHelper helper = SharedPrefHelper.getInstance(getActivity());
        // Both texts follow the same isLogin flag, so the name and the button never disagree after
        // a refresh.
        mNameTv.setText(helper.isLogin() ? helper.getLoginUsername() : "未登录");
        mLoginTv.setText(helper.isLogin() ? "退出登录" : "登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.persenal_login_tv:
                // Logging out clears the login flag, resets the user id to "0", posts a QaEvent
                // for other subscribers and refreshes this view at once. When logged out, the same
                // button opens LoginNewActivity instead.
                if (SharedPrefHelper.getInstance(getActivity()).isLogin()) {
                    SharedPrefHelper.getInstance(getActivity()).setIsLogin(false);
                    SharedPrefHelper.getInstance(getActivity()).setUserId("0");
                    EventBus.getDefault().post(new EventBusApp.QaEvent());
                    initData();
                } else {
                    startActivity(new Intent(getActivity(), LoginNewActivity.class));
                }
                break;
            case R.id.persenal_psw_tv:
                // A password change needs a login, so a logged-out user is sent to the login
                // screen instead.
                startActivity(new Intent(getActivity(), SharedPrefHelper.getInstance(getActivity()).isLogin()
                        ? ModfiyPswActivity.class : LoginNewActivity.class));
                break;
            case R.id.persenal_course_tv:
                startActivity(new Intent(getActivity(), CourseActivity.class));
                break;
            case R.id.persenal_live_tv:
                startActivity(new Intent(getActivity(), LiveActivity.class));
                break;
            case R.id.persenal_about_tv:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
