package com.prinero.xiaofang.phone.event;

/** Asks the main screen to show the tab at this index. */
public class MainTabChoosed {
    public final int index;

    public MainTabChoosed(int index) {
        this.index = index;
    }
}
