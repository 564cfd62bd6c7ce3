package com.mh.xiaomilauncher;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mh.apps.m.launcher";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 106;

  public static final String VERSION_NAME = "10.6";
}
