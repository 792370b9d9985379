package com.quadarix.mapssdk;

/**
 * The language of the SDK has changed.
 */
public interface OnLanguageDidChangeListener {
    void onLanguageDidChange(String newLanguage, String previousLanguage);
}
