/*
 * Declares no members; SdkImpl implements it, so it serves as a marker type only.
 */
package com.telmerex.mobile.sdk.api;

public interface Engine
{
}
