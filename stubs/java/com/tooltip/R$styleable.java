// Stand-in for the Tooltip library's styleable (com.tooltip, not served): the app's callers only.
package com.tooltip;

/**
 * The library's theme attributes, read by index when a tooltip is built. No theme of this app sets
 * them, so each read falls back to the caller's default.
 */
public final class R$styleable {
    public static final int[] Tooltip = new int[31];

    private R$styleable() {
    }
}
