// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

public class MITextProperty {
    private final String language;
    private final String key;
    private final String value;

    public MITextProperty(String language, String key, String value) {
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public String getLanguage() {
        return language;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
