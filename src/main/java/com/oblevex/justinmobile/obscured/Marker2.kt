/*
 * Declares an empty marker interface with no members, implemented by DefaultMarker.
 */
package com.oblevex.justinmobile.obscured

interface Marker2
