/*
 * Keeps a single private instance of itself that holds an empty string list.
 */
package com.oblevex.justinmobile.obscured

import java.util.ArrayList

internal class ListHolder private constructor() : Marker2 {

    private val listValues: List<String> = ArrayList()

    companion object {
        private val instance = ListHolder()
    }
}
