/*
 * Message object holding one boolean, set only when constructed and never changed afterward.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 综合测验刷新 adapter
 */
public class ComprehensiveAdapterNotify {
    private static final String TAG = "ComprehensiveAdapterNotify";
    private boolean flag;

    public ComprehensiveAdapterNotify(boolean flag) {
        this.flag = flag;
    }
}
