/*
 * Message object holding one boolean, fixed at construction since the class has no setter.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 刷新答题卡
 */

public class FlushScorecard {
    private static final String TAG = "FlushScorecard";
    private boolean flag;

    public FlushScorecard(boolean flag) {
        this.flag = flag;
    }
}
