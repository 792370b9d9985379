/*
 * Device-info keys, each holding a fixed string that getValue and toString both return, so a
 * constant prints as its string.
 */
package com.telmerex.mobile.sdk.deviceinfo;

public enum DeviceInfoKey {

  RSSI("rssi"),
  POWER_LEVEL("powerlevel"),
  BLE_ROLE("bleRole"),
  DEVICE_ID("deviceId"),
  SDK_VERSION("sdkVersion");


  private String value;

  DeviceInfoKey(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }

  @Override
  public final String toString() {
    return this.value;
  }
}
