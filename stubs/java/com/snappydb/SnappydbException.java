// Stand-in for SnappyDB (com.snappydb:snappydb-lib), whose store is native Android code that no JVM
// loads: the exception its calls throw.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
