package com.prinero.xiaofang.phone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prinero.xiaojiu.phone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yijian";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
}
