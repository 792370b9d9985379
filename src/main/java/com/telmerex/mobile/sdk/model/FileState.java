package com.telmerex.mobile.sdk.model;

/**
 * File lifecycle states whose string values equal their constant names, so getValue and valueOf
 * convert both ways.
 */
public enum FileState {
    deployed("deployed"),
    available("available"),
    removed("removed"),
    deployInProgress("deployInProgress"),
    removeInProgress("removeInProgress"),
    rejected("rejected"),
    requestAdd("requestAdd"),
    requestRemove("requestRemove");

    private String value;

    FileState(String deployed) {
        this.value = deployed;
    }

    public final String getValue() {
        return value;
    }
}
