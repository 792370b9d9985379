/*
 * Mutable holder for one alias row, carrying only the filename.
 */
package com.telmerex.mobile.sdk.encoding;

public class AliasRecord {

  // ------------------------------------------------
  // Variables
  // ------------------------------------------------

  public String filename;
}
