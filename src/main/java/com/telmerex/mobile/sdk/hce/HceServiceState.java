/*
 * Lists the states an HCE service can be in, from initial and added, through enabled, busy or not
 * ready, to disabled. toString maps each state to a readable label.
 */
package com.telmerex.mobile.sdk.hce;

/**
 * Enum to know the current HCE Service state.
 */
public enum HceServiceState {
    ServiceStateInit,
    ServiceStateAdded,
    ServiceStateEnabled,
    ServiceStateEnabled_HCE_busy,
    ServiceStateEnabled_HCE_not_ready,
    ServiceStateDisabled_HCE_busy,
    ServiceStateDisabled;

    @Override
    public final String toString() {
        switch (this) {
            case ServiceStateInit:
                return "HCE Service State Init";
            case ServiceStateAdded:
                return "HCE Service State Added";
            case ServiceStateEnabled:
                return "HCE Service State Enabled";
            case ServiceStateEnabled_HCE_busy:
                return "HCE Service State Enabled, HCE busy (in connection)";
            case ServiceStateEnabled_HCE_not_ready:
                return "HCE Service State Enabled, HCE is not ready";
            case ServiceStateDisabled_HCE_busy:
                return "HCE Service State Disabled, HCE busy (in connection)";
            case ServiceStateDisabled:
                return "HCE Service State Disabled";
        }

        // Java needs a return after a switch over an enum even when every constant has a case; a
        // constant added without a case would fall through to this label.
        return "Unknown State";
    }

}
