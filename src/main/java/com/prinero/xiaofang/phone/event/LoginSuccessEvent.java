package com.prinero.xiaofang.phone.event;

/** Posted when a user has logged in. */
public class LoginSuccessEvent {
}
