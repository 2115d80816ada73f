package com.priviro.mine;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.priviro.mine";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 8;

    public static final String VERSION_NAME = "1.7";

    public static final String BASE_URL = "http://chat-service.example/";

    public static final Boolean ENABLED = false;
}
