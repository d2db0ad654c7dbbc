package com.wl.sips.inapp.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.wl.sips.inapp.sdk";
  public static final String BUILD_TYPE = "release";
  public static final Boolean DEBUG_TRUST_ALL = false;
}
