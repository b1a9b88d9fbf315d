package com.prinero.xiaofang.phone.event;

public class EventBusApp {
    /** Asks the Q&A lists to reload. */
    public static class QaEvent {
    }
}
