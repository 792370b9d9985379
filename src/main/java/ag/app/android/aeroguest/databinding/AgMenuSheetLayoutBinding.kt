package ag.app.android.aeroguest.databinding

import ag.app.android.view.Components.AGSheetHeaderComponent
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout

/**
 * Holds the sheet's root and its two child views; it inflates nothing itself.
 */
class AgMenuSheetLayoutBinding
    constructor( val rootView: ConstraintLayout,  val menuLayout: LinearLayout,  val sheetHeader: AGSheetHeaderComponent) {
}
