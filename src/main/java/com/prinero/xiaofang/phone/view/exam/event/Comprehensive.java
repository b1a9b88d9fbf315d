/*
 * Message object carrying a position index and a question id; both fields are public and can be
 * changed after construction.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 综合试卷数据操作
 */
public class Comprehensive {
    private static final String TAG = "Comprehensive";
    public String questionId;
    public int index;

    public Comprehensive(int index, String questionId) {
        this.index = index;
        this.questionId = questionId;
    }
}
