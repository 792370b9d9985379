package com.quadarix.mapssdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.quadarix.mapssdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.quadarix.mapssdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 412;
  public static final String VERSION_NAME = "3.12.1";
  public static final String apiURL = "https://api.sdk-vendor.example";
  public static final String bookingApiUrl = "https://booking.sdk-vendor.example/%s/api/booking";
  public static final String liveDataApi = "https://liveapi.sdk-vendor.example";
  public static final String liveDataMqtt = "ssl://livedata-mq.sdk-vendor.example:8883";
}
