/*
 * Declares an empty public class in the device package, with no members.
 */
package com.telmerex.mobile.sdk.device;

public class DeviceInfoStub {}
