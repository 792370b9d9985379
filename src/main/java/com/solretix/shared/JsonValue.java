package com.solretix.shared;

/**
 * A value that writes itself as JSON text.
 */
public interface JsonValue {
    String toJson();
}
