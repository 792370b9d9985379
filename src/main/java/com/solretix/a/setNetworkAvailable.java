package com.solretix.a;

import java.io.IOException;

/**
 * Writes one kind of value as JSON text.
 */
public interface setNetworkAvailable<T> {
    void init(T value, StringBuilder sb, setLayoutAnimation settings) throws IOException;
}
