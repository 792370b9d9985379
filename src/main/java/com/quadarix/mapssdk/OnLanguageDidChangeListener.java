package com.quadarix.mapssdk;

public interface OnLanguageDidChangeListener {
}
