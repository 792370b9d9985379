package com.telmerex.mobile.sdk.model;

/**
 * One metadata item: a value plus a system parameter, a custom name, or both.
 */
public class MetadataEntry {
  public MetadataValue value;
  public AttributeName systemParam;
  public String customName;
}
