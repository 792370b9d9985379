package com.quadarix.mapssdk;

/**
 * The language of the SDK is about to change.
 */
public interface OnLanguageWillChangeListener {
    void onLanguageWillChange(String newLanguage, String previousLanguage);
}
