package com.telbeza.testzapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telbeza.testzapp.nclex_rn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nclex_rn";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "4.12.1";
}
