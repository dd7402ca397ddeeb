package com.privalor.statusandquotes;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.example.statusandquotes";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 72;

    public static final String VERSION_NAME = "2.7";
}
