/*
 * Pairs a project number with a file definition name; both fields are final.
 */
package com.telmerex.mobile.sdk.model;

public class FileDefinitionId {
  public final long projectId;
  public final String name;

  public FileDefinitionId(long projectId, String name) {
    this.projectId = projectId;
    this.name = name;
  }
}
