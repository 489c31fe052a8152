package com.bank.klxy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bank.klxy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomimarket";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean IS_RELEASE = true;
  public static final String RELEASE_TIME = "2018/12/20 16:34:48";
  public static final String SERVICE_URL = "http://api.service.example";
  public static final boolean URL_SETTING_DEBUG = true;
}
