/*
 * Error kinds, each with a fixed numeric code; RequestTask reports 21 for unreadable responses and
 * 33 for pinning failures.
 */
package com.telmerex.mobile.sdk.model;

public enum ErrorCode {
  OK(0),
  GENERAL_ERROR(1),
  INVALID_BACKEND_PARAMETERS(10),
  UNKNOWN_OPERATION(20),
  INVALID_RESPONSE(21),
  HTTP_NETWORK_PROBLEM(30),
  HTTP_TIMEOUT(31),
  HTTP_SSL_PROBLEM(32),
  HTTP_SSL_PINNING(33);

  private int code;

  ErrorCode(int code) {
    this.code = code;
  }

  public final int getCode() {
    return code;
  }
}
