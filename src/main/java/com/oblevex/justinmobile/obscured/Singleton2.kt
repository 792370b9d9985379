/*
 * Declares an object with no members that exists as one shared instance.
 */
package com.oblevex.justinmobile.obscured

object Singleton2
