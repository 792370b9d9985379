/*
 * Declares a member-less interface that types can implement as a marker.
 */
package com.oblevex.justinmobile.obscured

interface Marker3
