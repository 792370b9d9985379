// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;
import java.util.EnumSet;

public class MIGroup {
    private final int id;
    private final ArrayList<String> aliases;
    private final ArrayList<MITextProperty> properties;
    private final EnumSet<MILocationStatus> statuses;

    public MIGroup(int id, ArrayList<String> aliases, ArrayList<MITextProperty> properties, EnumSet<MILocationStatus> statuses) {
        this.id = id;
        this.aliases = aliases;
        this.properties = properties;
        this.statuses = statuses;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getAliases() {
        return aliases;
    }

    public ArrayList<MITextProperty> getProperties() {
        return properties;
    }

    public EnumSet<MILocationStatus> getStatuses() {
        return statuses;
    }
}
