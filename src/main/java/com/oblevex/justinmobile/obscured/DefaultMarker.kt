/*
 * Declares an open, empty implementation of Marker2 that other classes can extend.
 */
package com.oblevex.justinmobile.obscured

open class DefaultMarker : Marker2
