package com.apps.motwi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.mbpConnect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Partner";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "4.1.4";
}
