package com.yunqing.model.bean.user;

/** The user's profile (named by PersenalView). */
public class UserInfo {
}
