package com.quadarix.mapssdk;

/**
 * Marks the classes of the venue data model.
 */
public interface MPModelBase {
}
