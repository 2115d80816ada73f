package com.priviro.contacts;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.priviro.contacts";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.7";
  public static final String SERVER_URL = "http://chat-server.example/";
  public static final Boolean LOGGING_ENABLED = false;
}
