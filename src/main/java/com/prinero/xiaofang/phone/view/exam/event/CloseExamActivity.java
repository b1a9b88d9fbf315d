/*
 * Message object carrying one boolean flag, fixed at construction since nothing sets it later.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 结束考试
 */

public class CloseExamActivity {
    private static final String TAG = "CloseExamActivity";
    private boolean flag;

    public CloseExamActivity(boolean flag) {
        this.flag = flag;
    }
}
