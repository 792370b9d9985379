/*
 * Empty final subclass of GlideApp that adds no members of its own.
 */
package com.solretix.a;

import ag.app.android.Injection.GlideApp;

public final class setMeasureWithLargestChildEnabled extends GlideApp {
}
