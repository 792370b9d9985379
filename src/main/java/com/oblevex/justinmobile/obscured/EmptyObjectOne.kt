/*
 * Declares an empty internal singleton object that has no members.
 */
package com.oblevex.justinmobile.obscured

internal object EmptyObjectOne
