/*
 * Serializable holder of a name, hash and path, with no accessors.
 */
package com.solravex.tesalocklibrary;

import java.io.Serializable;

public final class FileDescription implements Serializable {
    private String name;
    private String hash;
    private String path;
}
