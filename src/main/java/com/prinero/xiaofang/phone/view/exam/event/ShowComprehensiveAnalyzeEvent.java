/*
 * Same shape as ShowAnalyzeEvent, but a distinct type, so receivers can tell the two messages
 * apart by class alone.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 显示综合测试的解析
 */

public class ShowComprehensiveAnalyzeEvent {
    private static final String TAG = "ShowComprehensiveAnalyzeEvent";
    public boolean flag;

    public ShowComprehensiveAnalyzeEvent(boolean flag) {
        this.flag = flag;
    }
}
