/*
 * Event type with no fields; posting an instance is the whole message.
 */
package com.prinero.xiaofang.phone.event;

public class ReloadQuestion {
}
