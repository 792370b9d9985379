/*
 * Holds device and session metadata that Gson writes under the keys given by each @SerializedName.
 * Field initializers fill fixed labels, the SDK version and Build model and manufacturer before
 * the constructor body runs. The constructor then derives device type, OS version and package name
 * from the Context, while the three package-visible session fields start out null.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * Session and device metadata, serialized with Gson.
 */
final class AnalyticsSessionInfo {

    @SerializedName("deviceUserAgent")
    private String deviceUserAgent = "unknown";
    @SerializedName("deviceOperatingSystem")
    private String deviceOperatingSystem = "android";
    @SerializedName("component")
    private String component = "android SDK";
    @SerializedName("componentVersion")
    private String componentVersion = QuadaRix.getSDKVersion();
    @SerializedName("deviceModel")
    private String deviceModel = Build.MODEL;
    @SerializedName("deviceBrand")
    private String deviceBrand = Build.MANUFACTURER;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("deviceOSVersion")
    private String deviceOSVersion;
    @SerializedName("applicationName")
    private String applicationName;
    @SerializedName("sessionStart")
    String sessionStart;
    @SerializedName("sessionEnd")
    String sessionEnd;
    @SerializedName("sessionId")
    String sessionId;

    //region Constructors

    public AnalyticsSessionInfo(Context ctx) {
        // Utils.isTablet decides between exactly two labels, so any non-tablet device, whatever
        // its form, is reported as "mobile".
        this.deviceType = Utils.isTablet(ctx) ? "tablet" : "mobile";
        // Stores the numeric API level as text, for example 33 becomes "33", not the marketing
        // release name.
        this.deviceOSVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.applicationName = ctx.getPackageName();
    }

    //endregion
}
