/*
 * Event that carries a single immutable update flag, set at construction.
 */
package com.prinero.xiaofang.phone.event;

public class UpdateEvent {
    public final boolean update;

    public UpdateEvent(boolean update) {
        this.update = update;
    }
}
