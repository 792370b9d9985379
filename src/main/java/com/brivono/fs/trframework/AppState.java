/*
 * Lists three app states: unknown, foreground and background.
 */
package com.brivono.fs.trframework;

enum AppState {
    Unknown,
    Foreground,
    Background;

    private AppState() {
    }
}
