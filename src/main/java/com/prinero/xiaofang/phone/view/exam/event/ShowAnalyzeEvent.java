/*
 * Message object whose public boolean flag is set by the constructor and readable by receivers.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 显示解析
 */
public class ShowAnalyzeEvent {
    private static final String TAG = "ShowAnalyzeEvent";
    public boolean flag;

    public ShowAnalyzeEvent(boolean flag) {
        this.flag = flag;
    }
}
