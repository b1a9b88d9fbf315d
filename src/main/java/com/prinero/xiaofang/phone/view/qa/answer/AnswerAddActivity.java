/*
 * Screen for replying to a question with text and up to three picked images. Submitting validates
 * the text, shows a loading dialog, zeroes the presenter's upload count and either uploads the
 * images through AnswerAddPersenter, which calls saveqa once every upload has succeeded, or calls
 * saveqa directly. saveqa sends the reply for the questionId taken from the launching intent, and
 * addSuccess broadcasts a ReloadQuestion event and closes the screen. The images list is shared
 * with the grid adapter and kept at three or fewer by the picker limit and the add button's
 * visibility.
 */
package com.prinero.xiaofang.phone.view.qa.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;
import com.prinero.xiaofang.phone.event.ReloadQuestion;
import com.prinero.xiaofang.phone.view.qa.add.GlideImageLoader;
import com.prinero.xiaofang.phone.view.qa.add.ImageAddAdapter;
import com.yunqing.core.util.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AnswerAddActivity extends BaseActivity implements AnswerAddView, ImageAddAdapter.DelPicListener {
    @Bind(R.id.top_title_left)
    ImageView top_title_left;
    @Bind(R.id.top_title_text)
    TextView top_title_text;
    @Bind(R.id.top_title_right)
    TextView top_title_right;
    @Bind(R.id.ll_top_right)
    LinearLayout ll_top_right;
    @Bind(R.id.iv_right_pop)
    ImageView iv_right_pop;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.qa_add_content_et)
    EditText qa_add_content_et;
    @Bind(R.id.qa_add_content_count_tv)
    TextView qa_add_content_count_tv;
    @Bind(R.id.qa_add_iv)
    ImageView qa_add_iv;
    @Bind(R.id.qa_add_submit_tv)
    TextView qa_add_submit_tv;
    @Bind(R.id.qa_grid_lv)
    GridView qa_grid_lv;

    private final int TITLE_MAX_COUNT = 30;
    /**
     * Used only for the counter label, e.g. 12 typed characters show "12/200".
     */
    private final int CONTENT_MAX_COUNT = 200;
    private AnswerAddPersenter mPersenter;
    private Toast toast;
    /**
     * Read from the intent extra "questionId" and passed to the presenter's save.
     */
    private String questionId;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int IMAGE_PICKER = 100121;
    ImagePicker imagePicker;
    /**
     * Created in initImage, so initView must run before any click uses it; the grid adapter gets
     * this same list.
     */
    ArrayList<ImageItem> images;
    ImageAddAdapter mImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_answer);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        top_title_left.setVisibility(View.VISIBLE);
        top_title_left.setImageResource(R.drawable.back);
        top_title_text.setText("我要回复");
        top_title_right.setVisibility(View.VISIBLE);
        top_title_right.setText("发布");
        top_title_left.setOnClickListener(this);
        top_title_right.setOnClickListener(this);
        qa_add_iv.setOnClickListener(this);
        qa_add_submit_tv.setOnClickListener(this);
        qa_add_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after every edit to refresh the "n/200" label.
                int count_title = qa_add_content_et.getText().toString().length();
                qa_add_content_count_tv.setText(count_title+"/"+CONTENT_MAX_COUNT);
            }
        });
        initImage();
    }

    @Override
    public void initData() {
        mPersenter = new AnswerAddPersenter();
        mPersenter.attachView(this);
        questionId = getIntent().getStringExtra("questionId");
    }

    /**
     * One Toast is reused so a new message replaces the shown one instead of queueing behind it.
     */
    private void showMsg(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_left:
                finish();
                break;
            case R.id.top_title_right:
                // The count reset is needed because the presenter counts successful uploads toward
                // the batch size and does not reset it itself.
                if (validate()) {
                    showDialogLoading();
                    mPersenter.count = 0;
                    if(images!=null && images.size()>0){
                        mPersenter.uploadFile(images);
                    }else {
                        saveqa();
                    }
                }
                break;
            case R.id.qa_add_iv:
                // Limits the picker to the remaining slots, e.g. with 1 image already chosen only
                // 2 more can be picked.
                imagePicker.setSelectLimit(3 - images.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.qa_add_submit_tv:
                // Same submit path as the title-bar button.
                if (validate()) {
                    showDialogLoading();
                    mPersenter.count = 0;
                    if(images!=null && images.size()>0){
                        mPersenter.uploadFile(images);
                    }else {
                        saveqa();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rejects empty text and text shorter than 6 characters, e.g. "hello" (5) fails; showError
     * also closes the loading dialog.
     */
    private boolean validate(){
        if(TextUtils.isEmpty(qa_add_content_et.getText().toString())){
            showError("请输入问题描述");
            return false;
        }
        if(qa_add_content_et.getText().toString().length()<6){
            showError("提问内容应不少于6个字");
            return false;
        }
        return true;
    }
    /**
     * Reached directly when there are no images, or from the presenter once all uploads succeeded.
     */
    @Override
    public void saveqa() {
        mPersenter.save(questionId,content());
    }

    @Override
    public void addSuccess() {
        EventBus.getDefault().post(new ReloadQuestion());
        showError("回复成功！");
        finish();
    }

    @Override
    public String content() {
        return qa_add_content_et.getText().toString();
    }

    @Override
    public void showDialogLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideDialogLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    /**
     * Dismissing the loading dialog here means every failure path, and the success message, also
     * closes it.
     */
    @Override
    public void showError(String message) {
        showMsg(message);
        hideDialogLoading();
    }

    @Override
    public Context context() {
        return this;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMAGE_PICKER:
                // Only a result carrying data with RESULT_CODE_ITEMS is used; cancelling or any
                // other result shows a "no data" toast.
                if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    ArrayList<ImageItem> imagelist = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Appended rather than replaced so earlier picks stay; the list is then handed
                    // to the adapter again.
                    images.addAll(imagelist);
                    LogUtils.d("images="+images.get(0).path);
                    mImageAdapter.setList(images);
                    qa_grid_lv.setAdapter(mImageAdapter);
                    setShowAdd();
                } else {
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void setShowAdd(){
        // At three images the add button is hidden but, being INVISIBLE, keeps its space.
        if(images.size()>=3){
            qa_add_iv.setVisibility(View.INVISIBLE);
        }else {
            qa_add_iv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Configures the shared ImagePicker instance: camera on, rectangular crop with an 800x800
     * focus frame and 1000x1000 output, at most 3 selections.
     */
    private void initImage(){
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(3);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        mImageAdapter = new ImageAddAdapter(this);
        mImageAdapter.setDelPicListener(this);
        images = new ArrayList<>();
    }

    @Override
    public void delPic(int position) {
        images.remove(position);
        mImageAdapter.notifyDataSetChanged();
        setShowAdd();
    }
}
