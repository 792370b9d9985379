package com.quadarix.mapssdk;

import java.util.List;

/**
 * Name and languages of the loaded solution.
 */
public class SolutionInfo {

    private final String name;
    private final String defaultLanguage;
    private final List<String> availableLanguages;

    SolutionInfo(String name, String defaultLanguage, List<String> availableLanguages) {
        this.name = name;
        this.defaultLanguage = defaultLanguage;
        this.availableLanguages = availableLanguages;
    }

    public String getName() {
        return name;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public List<String> getAvailableLanguages() {
        return availableLanguages;
    }
}
