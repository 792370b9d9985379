/*
 * Binds the ag_menu_sheet_layout layout: it inflates or wraps a root view and looks up its menu
 * LinearLayout and sheet header by id. Both inflate overloads end in bind, which returns a binding
 * only when both children are found and throws otherwise.
 */
package ag.app.android.aeroguest.databinding

import ag.app.android.aeroguest.R
import ag.app.android.view.Components.AGSheetHeaderComponent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * Holds the sheet's root and its two child views.
 */
class AgMenuSheetLayoutBinding
    constructor( val rootView: ConstraintLayout,  val menuLayout: LinearLayout,  val sheetHeader: AGSheetHeaderComponent) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AgMenuSheetLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AgMenuSheetLayoutBinding {
            // Inflating with attach set to false returns the layout's own root rather than the
            // parent, so bind gets the right view; it is added to the parent afterwards only if
            // requested.
            val root = inflater.inflate(R.layout.ag_menu_sheet_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AgMenuSheetLayoutBinding {
            // id is reassigned before each lookup so the exception names whichever view was
            // missing, e.g. sheet_header when menu_layout exists but the header does not.
            var id = R.id.menu_layout
            val menuLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (menuLayout != null) {
                id = R.id.sheet_header
                val sheetHeader = ViewBindings.findChildViewById<AGSheetHeaderComponent>(rootView, id)
                // The cast requires the layout's root to be a ConstraintLayout and fails with
                // ClassCastException otherwise.
                if (sheetHeader != null) return AgMenuSheetLayoutBinding(rootView as ConstraintLayout, menuLayout, sheetHeader)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
