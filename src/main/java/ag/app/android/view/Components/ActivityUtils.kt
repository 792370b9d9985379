package ag.app.android.view.Components

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow

/**
 * Pickers shown over a screen.
 */
object ActivityUtils {

    /**
     * Lists items under anchor; a tap hands the picked item to onSelected and closes the list.
     */
    @JvmStatic
    fun showDropDown(anchor: View, items: List<String>, onSelected: (String) -> Unit) {
        val popup = ListPopupWindow(anchor.context)
        popup.anchorView = anchor
        popup.setAdapter(ArrayAdapter(anchor.context, android.R.layout.simple_list_item_1, items))
        popup.setOnItemClickListener { _, _, position, _ ->
            onSelected(items[position])
            popup.dismiss()
        }
        popup.show()
    }
}
