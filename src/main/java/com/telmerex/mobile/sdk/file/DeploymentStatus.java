/*
 * Enumerates deployment states; each constant carries a label spelled the same as its name, and
 * toString returns that label.
 */
package com.telmerex.mobile.sdk.file;

public enum DeploymentStatus {
    unknown("unknown"),
    available("available"),
    deploy_in_progress("deploy_in_progress"),
    deployed("deployed"),
    remove_in_progress("remove_in_progress"),
    removed("removed"),
    request_add("request_add"),
    request_remove("request_remove"),
    rejected("rejected");

    private String label;

    DeploymentStatus(String label) {
        this.label = label;
    }

    public final String toString() {
        return this.label;
    }
}
