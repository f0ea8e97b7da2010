package com.galnomex.sos;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.galnomex.sos";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "envProd";
    public static final int VERSION_CODE = 98;
    public static final String VERSION_NAME = "2.13.1 (98)";
}
