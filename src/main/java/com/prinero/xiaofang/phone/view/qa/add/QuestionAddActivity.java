/*
 * Lets the user compose and submit a question. The user picks a year from the top-right popup,
 * then a class, a course and a chapter in that order through three picker screens, enters a title
 * and a description, and attaches up to three images. Picks come back through onActivityResult,
 * and choosing a different class or course clears the selections below it. The activity is the
 * view of a QuestionAddPersenter, which holds the year list and current year and does the upload
 * and save. On submit the images are uploaded first when present, otherwise saveqa is called
 * directly, and addSuccess broadcasts the result and closes the screen.
 */
package com.prinero.xiaofang.phone.view.qa.add;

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
import com.prinero.xiaofang.phone.event.AddQuestionSuccess;
import com.prinero.xiaofang.phone.view.download.local.SelectYearPopupwindow.SelectYearPopwindow;
import com.prinero.xiaofang.phone.view.download.local.bean.YearInfo;
import com.prinero.xiaofang.phone.view.exam.activity.myexam.adapter.PopUpWindowAdapter;
import com.prinero.xiaofang.phone.view.qa.add.qchapter.SelectChapterActivity;
import com.prinero.xiaofang.phone.view.qa.add.qclass.SelectClassActivity;
import com.prinero.xiaofang.phone.view.qa.add.qcourse.SelectCourseActivity;
import com.yunqing.core.util.LogUtils;
import com.yunqing.model.bean.qa.QaAddClass;
import com.yunqing.model.bean.qa.QaAddCourse;
import com.yunqing.model.bean.qa.QaCourseWare;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * All clicks go through one onClick that switches on the view id, and delete taps from the image
 * grid arrive through delPic.
 */
public class QuestionAddActivity extends BaseActivity implements QuestionAddView, ImageAddAdapter.DelPicListener {

    @Bind(R.id.top_title_left)
    ImageView top_title_left;
    @Bind(R.id.top_title_text)
    TextView top_title_text;
    @Bind(R.id.top_title_right)
    TextView top_title_right;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.iv_right_pop)
    ImageView iv_right_pop;
    @Bind(R.id.ll_top_right)
    LinearLayout ll_top_right;

    @Bind(R.id.qa_class_ll)
    LinearLayout qa_class_ll;
    @Bind(R.id.qa_course_ll)
    LinearLayout qa_course_ll;
    @Bind(R.id.qa_chapter_ll)
    LinearLayout qa_chapter_ll;

    @Bind(R.id.qa_class_tv)
    TextView qa_class_tv;
    @Bind(R.id.qa_course_tv)
    TextView qa_course_tv;
    @Bind(R.id.qa_chapter_tv)
    TextView qa_chapter_tv;

    @Bind(R.id.qa_add_title_et)
    EditText qa_add_title_et;
    @Bind(R.id.qa_add_title_count_tv)
    TextView qa_add_title_count_tv;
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

    /**
     * Both limits are used only as the denominator in the live counters; no check in this class
     * compares the input length against them.
     */
    private final int TITLE_MAX_COUNT = 18;
    private final int CONTENT_MAX_COUNT = 200;

    /**
     * Created in initData; onClick reads its currYear on every picker launch.
     */
    private QuestionAddPersenter mPersenter;
    /**
     * Created in initYearAdapter, a view callback; onClick and hideYearPop use it after that.
     */
    private SelectYearPopwindow selectYearPopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_add);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which dereferences every bound field.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        top_title_left.setVisibility(View.VISIBLE);
        top_title_left.setImageResource(R.drawable.back);
        top_title_text.setText("我要提问");
        top_title_left.setOnClickListener(this);

        ll_top_right.setVisibility(View.VISIBLE);
        ll_top_right.setOnClickListener(this);

        qa_class_ll.setOnClickListener(this);
        qa_course_ll.setOnClickListener(this);
        qa_chapter_ll.setOnClickListener(this);
        qa_add_iv.setOnClickListener(this);
        qa_add_submit_tv.setOnClickListener(this);

        qa_add_title_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit; typing "abc" shows 3/18.
                int count_title = qa_add_title_et.getText().toString().length();
                qa_add_title_count_tv.setText(count_title + "/" + TITLE_MAX_COUNT);
            }
        });

        qa_add_content_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count_title = qa_add_content_et.getText().toString().length();
                qa_add_content_count_tv.setText(count_title + "/" + CONTENT_MAX_COUNT);
            }
        });

        // initImage creates the image list and the adapter, so both are ready before any click or
        // picker result reads them.
        initImage();

    }


    @Override
    public void initData() {
        mPersenter = new QuestionAddPersenter();
        // attachView comes before getYear, so any callback that getYear makes reaches this
        // activity.
        mPersenter.attachView(this);
        mPersenter.getYear();
        showYearOrNot(true);
    }

    private Toast toast;

    /**
     * One toast is reused and only its text changes, so a quick run of messages replaces the
     * visible one instead of queueing several.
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
            case R.id.qa_class_ll:
                Intent intent_class = new Intent(this, SelectClassActivity.class);
                // The empty-string prefix turns the year name into a string, whatever its type.
                intent_class.putExtra("year", "" + mPersenter.currYear.getYearName());
                startActivityForResult(intent_class, 1016);
                break;
            case R.id.qa_course_ll:
                // Course picking needs a chosen class, whose account id is passed as classid; the
                // same class later supplies getClassId to saveqa.
                if (qaAddClass != null) {
                    Intent intent_couse = new Intent(this, SelectCourseActivity.class);
                    intent_couse.putExtra("year", "" + mPersenter.currYear.getYearName());
                    intent_couse.putExtra("classid", "" + qaAddClass.getAccountId());
                    startActivityForResult(intent_couse, 1017);
                } else {
                    Toast.makeText(this, "请先选择班型", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qa_chapter_ll:
                if (qaAddCourse != null) {
                    Intent intent_couse = new Intent(this, SelectChapterActivity.class);
                    intent_couse.putExtra("year", "" + mPersenter.currYear.getYearName());
                    intent_couse.putExtra("courseid", "" + qaAddCourse.getCourseid());
                    startActivityForResult(intent_couse, 1018);
                } else {
                    Toast.makeText(this, "请先选择课程", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.qa_add_iv:

                // The picker may only add what is left of the three slots: with one image already
                // attached, the limit becomes 2.
                imagePicker.setSelectLimit(MAX_LENGTH - images.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.qa_add_submit_tv:
                if (validate()) {
                    showDialogLoading();
                    // The reset happens on every submit attempt, before the upload branch, whether
                    // or not images are attached.
                    mPersenter.count = 0;
                    // With images, the upload goes first and saveqa is not called here; without
                    // them, the question is saved straight away.
                    if (images != null && images.size() > 0) {
                        mPersenter.uploadFile(images);
                    } else {
                        saveqa();
                    }
                }
                break;
            case R.id.top_title_left:
                finish();
                break;
            case R.id.ll_top_right:
                // Passes the presenter's year list and current year to the popup, which must
                // already exist from initYearAdapter.
                selectYearPopwindow.showPop(mPersenter.yearList, mPersenter.currYear);
                break;
        }


    }

    /**
     * Checks run in a fixed order and stop at the first failure. That failure is shown through
     * showError, which also closes the loading dialog. A title of "abcde" passes the empty check
     * but fails the six-character minimum.
     */
    private boolean validate() {
        boolean valid = false;
        if (qaAddClass == null) {
            showError("请先选择班型");
        } else if (qaAddCourse == null) {
            showError("请先选择课程");
        } else if (qaAddChapter == null) {
            showError("请先选择章节");
        } else if (TextUtils.isEmpty(qa_add_title_et.getText().toString())) {
            showError("请输入提问标题");
        } else if (qa_add_title_et.getText().toString().length() < 6) {
            showError("提问标题应不少于6个字");
        } else if (TextUtils.isEmpty(qa_add_content_et.getText().toString())) {
            showError("请输入问题描述");
        } else if (qa_add_content_et.getText().toString().length() < 6) {
            showError("提问内容应不少于6个字");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void saveqa() {
        // Relies on validate having set all three selections; this is called directly when no
        // images are attached.
        mPersenter.save(qaAddClass.getClassId() + "", qaAddCourse.getCourseid(), qaAddChapter.getVideoID(), qaAddChapter.getVideoFullName(), title(), content(), "1");

    }

    @Override
    public void addSuccess() {
        // Other screens listening on EventBus learn of the new question before this one closes.
        EventBus.getDefault().post(new AddQuestionSuccess());
        showError("提问成功！");
        finish();
    }

    @Override
    public Bundle getIntentBundle() {
        return this.getIntent().getExtras();
    }

    @Override
    public int type() {
        // Defaults to 0 when the launching intent carries no type extra.
        return this.getIntent().getIntExtra("type", 0);
    }

    @Override
    public String title() {
        return qa_add_title_et.getText().toString();
    }

    @Override
    public String content() {
        return qa_add_content_et.getText().toString();
    }

    @Override
    public void initYearAdapter() {
        selectYearPopwindow = new SelectYearPopwindow(this, ll_top_right, iv_right_pop, onItemClickListener);
    }


    private PopUpWindowAdapter.MainTypeItemClick onItemClickListener = new PopUpWindowAdapter.MainTypeItemClick() {
        @Override
        public void itemClick(int mainPosition, int itemType, int type, int position) {
            showLoading();
            mPersenter.setOnItemClick(position);
        }
    };


    @Override
    public void showCurrentYear(YearInfo yearInfo) {
        // Prefers the display label and falls back to the year name when that label is null or
        // empty.
        if (yearInfo.getShowYear() != null && !yearInfo.getShowYear().isEmpty()) {
            tv_right.setText(yearInfo.getShowYear());
        } else {
            tv_right.setText(yearInfo.getYearName());
        }
    }

    @Override
    public void hideYearPop(boolean hide) {
        if (hide && selectYearPopwindow != null) {
            selectYearPopwindow.dissmissPop();
        }
    }

    @Override
    public void showYearOrNot(boolean isShowYear) {
        // INVISIBLE rather than GONE keeps the year selector's space in the title bar.
        if (isShowYear) {
            ll_top_right.setVisibility(View.VISIBLE);
        } else {
            ll_top_right.setVisibility(View.INVISIBLE);
        }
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

    @Override
    public void showError(String message) {
        // Because this also dismisses the loading dialog, validation messages and other errors
        // share one path back to an idle screen.
        showMsg(message);
        hideDialogLoading();
    }

    @Override
    public Context context() {
        return this;
    }


    QaAddClass qaAddClass;
    QaAddCourse qaAddCourse;
    QaCourseWare qaAddChapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1016:
                // A cancelled pick changes nothing.
                if (resultCode == RESULT_OK) {
                    QaAddClass qaClass = (QaAddClass) data.getSerializableExtra("mClassBean");
                    // A new class is taken only when its account id differs. Picking the same
                    // class again keeps the course and chapter, while a different class clears
                    // both, since they belonged to the old class.
                    if (qaAddClass == null || qaClass.getAccountId() != qaAddClass.getAccountId()) {
                        qaAddClass = qaClass;
                        qa_class_tv.setText(qaAddClass.getClassName());
                        qaAddCourse = null;
                        qaAddChapter = null;
                        qa_course_tv.setText("请选择课程");
                        qa_chapter_tv.setText("请选择章节");
                    }
                }
                break;
            case 1017:
                if (resultCode == RESULT_OK) {
                    QaAddCourse qaCourse = (QaAddCourse) data.getSerializableExtra("mCourseBean");
                    // The same rule one level down: a different course id clears only the chapter.
                    if (qaAddCourse == null || qaCourse.getId() != qaAddCourse.getId()) {
                        qaAddCourse = qaCourse;
                        qa_course_tv.setText(qaAddCourse.getCourseName());
                        qaAddChapter = null;
                        qa_chapter_tv.setText("请选择章节");
                    }
                }
                break;
            case 1018:
                if (resultCode == RESULT_OK) {
                    // The chapter is the last level, so it is replaced on every successful pick
                    // without comparison.
                    qaAddChapter = (QaCourseWare) data.getSerializableExtra("mChapterBean");
                    qa_chapter_tv.setText(qaAddChapter.getVideoFullName());
                }
                break;
            case IMAGE_PICKER:
                // ImagePicker returns RESULT_CODE_ITEMS with the items under EXTRA_RESULT_ITEMS.
                // Anything else, including a cancel, shows the toast.
                if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    ArrayList<ImageItem> imagelist = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // New picks are appended to those already attached; the adapter shares this
                    // list, and setting it on the grid again redraws the rows.
                    images.addAll(imagelist);
                    LogUtils.d("images=" + images.get(0).path);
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

    @Override
    public void showContentView(int type) {
        // Type 0 shows the year selector and types 1 to 3 hide it; any other value leaves it as it
        // is.
        if (type == 0) {
            showYearOrNot(true);
        } else if (type == 1) {
            showYearOrNot(false);
        } else if (type == 2) {
            showYearOrNot(false);
        } else if (type == 3) {
            showYearOrNot(false);
        }
    }


    ArrayList<ImageItem> images;
    ImagePicker imagePicker;
    ImageAddAdapter mImageAdapter;
    /**
     * Request code for the picker screen, distinct from the selector codes 1016 to 1018.
     */
    final private int IMAGE_PICKER = 100121;
    /**
     * Upper bound on attached images; it sets both the picker limit and the add button's
     * visibility.
     */
    final private int MAX_LENGTH = 3;

    private void setShowAdd() {
        // The add button disappears once three images are attached and comes back after a deletion
        // drops the count to two.
        if (images.size() >= MAX_LENGTH) {
            qa_add_iv.setVisibility(View.INVISIBLE);
        } else {
            qa_add_iv.setVisibility(View.VISIBLE);
        }
    }

    private void initImage() {
        // getInstance returns a shared picker, so these settings apply to that shared instance,
        // and the per-click limit set in onClick overrides the initial one set here.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(MAX_LENGTH);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The 800-pixel crop frame sets the area kept, and the saved file is then written at 1000
        // by 1000 pixels.
        imagePicker.setFocusWidth(800);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        mImageAdapter = new ImageAddAdapter(this);
        mImageAdapter.setDelPicListener(this);

        // The list starts empty and is handed to the adapter only after the first pick.
        images = new ArrayList<>();

    }

    @Override
    public void delPic(int posion) {
        // The adapter holds this same list, so removing from it and notifying the adapter is
        // enough to redraw the grid, and setShowAdd restores the add button below three images.
        images.remove(posion);
        mImageAdapter.notifyDataSetChanged();
        setShowAdd();
    }
}
