// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a named property the
// application reports to the SDK.
package com.assaabloy.mobilekeys.api;

public final class ApplicationProperty {
    public final String name;
    public final String value;

    public ApplicationProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
