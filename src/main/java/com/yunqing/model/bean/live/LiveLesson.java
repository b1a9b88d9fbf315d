/*
 * Holds one live lesson's title, teacher and start time, all as plain strings.
 */
package com.yunqing.model.bean.live;

/** One live lesson. */
public class LiveLesson {
    public String title;
    public String teacher;
    public String startTime;
}
