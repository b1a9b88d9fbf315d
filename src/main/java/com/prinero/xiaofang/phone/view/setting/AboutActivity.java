/*
 * Shows the About screen: a title bar, the app version and tappable rows. The rows open an FAQ web
 * page, start an update check, dial one of two numbers after a confirmation, or offer to copy the
 * email address. onCreate sets the layout and binds the annotated fields, then calls initView to
 * register this activity as the click listener and initData to fill in the version text. Every
 * registered tap lands in onClick, which dispatches by view id. The confirmation dialog builder
 * and the copy popup are created on first use and reused afterwards, and the update check reports
 * back through mHandler.
 */
package com.prinero.xiaofang.phone.view.setting;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.view.setting.update.UpdateManager;
import com.yunqing.core.util.SystemUtils;
import com.yunqing.model.remote.ParamsUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

    private LayoutInflater layoutInflater;

    private TextView textView_phoneNumber, textView_email;
    private LinearLayout linearLayout_mobile, linearLayout_weibo, linearLayout_weixin;
    /**
     * copyPop is built on the first tap of the email view and kept, so onBackPressed and later
     * taps work with the same window.
     */
    private PopupWindow popupWindow, copyPop;

    /**
     * Created once by callDialog; later calls show a fresh dialog from this same builder instead
     * of configuring a new one.
     */
    private AlertDialog.Builder alertDialog;
    // 当前要拨打的号码所在的控件
    private TextView callTextView;

    @Bind(R.id.top_title_left)
    ImageView topTitleLeft;

    @Bind(R.id.top_title_right)
    ImageView topTitleRight;

    @Bind(R.id.top_title_text)
    TextView topTitleText;

    @Bind(R.id.app_version)
    TextView appVersion;

    @Bind(R.id.about_us_two)
    TextView aboutUsTwo;

    private String mimeType = "text/html";
    private String encoding = "utf-8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(this);
        initView();
        initData();
    }

    @Override
    public void initView() {

        topTitleLeft.setImageResource(R.drawable.nav_left);
        topTitleLeft.setVisibility(View.VISIBLE);
        topTitleLeft.setOnClickListener(this);
        topTitleText.setText("关于");

        linearLayout_mobile = (LinearLayout) findViewById(R.id.about_us_mobile_yunqing);
        linearLayout_mobile.setOnClickListener(this);

        linearLayout_weibo = (LinearLayout) findViewById(R.id.about_us_layout_weibo);
        linearLayout_weibo.setOnClickListener(this);

        linearLayout_weixin = (LinearLayout) findViewById(R.id.about_us_layout_weixin);
        linearLayout_weixin.setOnClickListener(this);
        // Returning true consumes the long press, so a long press on this row triggers nothing
        // further.
        linearLayout_weixin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        textView_phoneNumber = (TextView) findViewById(R.id.about_us_phoneNumber);
        textView_phoneNumber.setOnClickListener(this);
        textView_email = (TextView) findViewById(R.id.about_us_email);
        textView_email.setOnClickListener(this);

        // Both number views route to callDialog from onClick, each passing itself so that the
        // dialog dials its own text.
        aboutUsTwo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The version resource is used as a template: every "%d" is replaced as literal text with
        // the string from SystemUtils.getVersion, so a template "V%d" with version "2.3" reads
        // "V2.3".
        appVersion.setText(getResources().getString(R.string.app_version).replace("%d", SystemUtils.getVersion(this)));
    }

    @Override
    public void onBackPressed() {
        // Back first closes the copy popup if it is showing; only a second press finishes the
        // activity.
        if (copyPop != null && copyPop.isShowing()) {
            copyPop.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here fall through and are ignored.
        switch (v.getId()) {
            case R.id.about_us_mobile_yunqing:
                //webview给“常见问题”用
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("app_webview_title", "常见问题");
                intent.putExtra("app_webview_url", "http://help.example/study/static/html/faq.html");
                startActivity(intent);
                break;
            case R.id.about_us_layout_weibo:
                // Tapping this row starts an update check through updateApp.
                updateApp();
                break;
            case R.id.about_us_phoneNumber:
                callDialog(textView_phoneNumber);
                break;
            case R.id.about_us_two:
                callDialog(aboutUsTwo);
                break;
            case R.id.about_us_email:
                copyPopWindow(v);
                break;
            case R.id.top_title_left:
                // The title-bar arrow shares the back-key logic, so it also closes a showing copy
                // popup before finishing.
                onBackPressed();
                break;
        }
    }

    /**
     * 拨打电话弹窗
     */
    private void callDialog(final TextView tv) {
        // Kept in a field because the positive-button listener is attached only once and reads
        // callTextView at click time, so the number dialed is always from the view passed most
        // recently.
        callTextView = tv;
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("提示");
            alertDialog.setMessage("是否确定拨打？");
            alertDialog.setNegativeButton("取消", null);
            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // ACTION_CALL places the call without going through a dialer screen; the tel:
                    // URI is built from the view's displayed text as it stands.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + callTextView.getText().toString()));
                    startActivity(intent);
                }
            });
            alertDialog.create().show();
        } else {
            alertDialog.show();
        }
    }

    private void copyPopWindow(View view) {
        // The popup and its two button listeners are built only on the first call; later calls
        // skip straight to positioning and showing it.
        if (copyPop == null) {
            copyPop = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(this).inflate(R.layout.copy_popwindow, null);
            copyPop.setContentView(contentView);
            TextView cancle = (TextView) contentView.findViewById(R.id.copy_pop_cancle);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    copyPop.dismiss();
                }
            });

            TextView copy = (TextView) contentView.findViewById(R.id.copy_pop_copy);
            copy.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View arg0) {
                    try {
                        // Copies through the content-package clipboard; if that throws, the catch
                        // block repeats the copy through the legacy android.text.ClipboardManager,
                        // and both paths show the same toast and dismiss the popup.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //将邮箱存入剪切板
                        cmb.setText(textView_email.getText().toString());
                        Toast toast = Toast.makeText(AboutActivity.this, "复制成功", Toast.LENGTH_SHORT);
                        // 显示Toast
                        toast.show();
                        copyPop.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(textView_email.getText().toString());
                        Toast toast = Toast.makeText(AboutActivity.this, "复制成功", Toast.LENGTH_SHORT);
                        // 显示Toast
                        toast.show();
                        copyPop.dismiss();
                    }
                }
            });
        }
        // Anchors the popup at the horizontal centre of the tapped view and 20 px above its top on
        // screen. For example, a view at x=100, y=500 with width 200 places the popup's top-left
        // corner at (200, 480).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        copyPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2, location[1] - 20);
    }

    private void coayEamilAddress() {

    }

    private void updateApp() {
        // getInstance is called with this activity first; the static getVersion then supplies the
        // URL the update check uses.
        ParamsUtils.getInstance(this);
        // Built to install automatically and to send its messages to mHandler.
        UpdateManager updateManager = new UpdateManager.Builder(this).checkUrl(ParamsUtils.getVersion()).isAutoInstall(true).putMessageTransfer(mHandler).build();
        updateManager.check();
    }

    private final int MSG_START = 1111;
    private final int MSG_NEW_VERSION = 2222;
    /**
     * Created with the looper of the thread that constructs the activity. Only MSG_START (1111) is
     * acted on, showing the "already latest version" toast; any other message code is dropped.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    Toast.makeText(AboutActivity.this, "当前已经是最新版本了~", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
