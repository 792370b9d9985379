/*
 * Adapts the devices list to BaseAdapter: count, item and id are all read from that list by
 * position, so positions must be in range, and clear empties it for reuse.
 */
package com.oblevex.justinmobile.obscured

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.oblevex.justinmobile.sdk.common.OpenForTesting

@OpenForTesting
internal class DeviceListAdapter : BaseAdapter() {

    val devices = ArrayList<Device>()

    fun clear() {
        devices.clear()
    }

    override fun getCount(): Int = devices.size

    override fun getItem(position: Int): Any = devices[position]

    override fun getItemId(position: Int): Long = devices[position].id

    override fun getView(
        position: Int,
        view: View,
        viewGroup: ViewGroup
    ): View? {
        return null
    }
}
