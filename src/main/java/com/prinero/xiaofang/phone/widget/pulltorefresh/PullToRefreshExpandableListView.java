package com.prinero.xiaofang.phone.widget.pulltorefresh;

/** An expandable list with pull to refresh (named by CourseMoreView). */
public class PullToRefreshExpandableListView {
}
