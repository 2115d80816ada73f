package com.garbenor.priviro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garbenor.liaoqiu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.7";
  public static final String BASE_URL = "http://chat-api.example/";
  public static final Boolean DEBUG_FLAG = false;
}
