/*
 * Marker message with no data; its type alone carries the meaning.
 */
package com.prinero.xiaofang.phone.view.exam.event;

/**
 * 综合测试删除题目
 */

public class DeleteCompEvent {
    private static final String TAG = "DeleteCompEvent";
}
