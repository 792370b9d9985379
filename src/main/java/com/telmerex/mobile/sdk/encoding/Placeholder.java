/*
 * Empty public class with no fields or methods.
 */
package com.telmerex.mobile.sdk.encoding;

public class Placeholder {
}
