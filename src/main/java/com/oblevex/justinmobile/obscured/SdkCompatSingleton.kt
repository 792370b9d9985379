/*
 * Declares an empty public singleton and suppresses Lint's obsolete-SDK warning.
 */
package com.oblevex.justinmobile.obscured

import android.annotation.SuppressLint

@SuppressLint("ObsoleteSdkInt")
object SdkCompatSingleton
