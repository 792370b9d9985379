/*
 * A LinearLayout that inflates the delete dialog layout into itself and exposes that layout
 * through a view binding.
 */
package ag.app.android.view.inbox

import ag.app.android.R
import ag.app.android.aeroguest.databinding.DeleteDialogLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class DeleteDialog : LinearLayout {

    lateinit var binding: DeleteDialogLayoutBinding

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : super(ctx, attributeSet) {
        // The layout is inflated without attaching it, then added by hand and bound, so binding is
        // set once either constructor returns.
        val view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.delete_dialog_layout, this, false)

        addView(view)
        binding = DeleteDialogLayoutBinding.bind(view)

        if (!isInEditMode) {

        }
    }
}
