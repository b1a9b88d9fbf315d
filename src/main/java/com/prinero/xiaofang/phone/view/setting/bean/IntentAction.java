package com.prinero.xiaofang.phone.view.setting.bean;

/**
 * 跳转动作常量
 */
public class IntentAction {
    /**
     * 课程详情页面
     */
    public static final String COURSE_DETAIL_ACTIVITY = "COURSE_DETAIL_ACTIVITY";

    /**
     * 课程列表页面
     */
    public static final String COURSE_LIST_ACTIVITY = "nativeHomepageViewController";
}
