package com.bramenix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bramenix.consumer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "home";
}
