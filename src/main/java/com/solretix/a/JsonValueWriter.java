package com.solretix.a;

import java.io.IOException;

/**
 * Writes one kind of value as JSON text.
 */
public interface JsonValueWriter<T> {
    void write(T value, StringBuilder sb, JsonWriteStyle settings) throws IOException;
}
