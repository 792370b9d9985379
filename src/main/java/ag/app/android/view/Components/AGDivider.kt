/*
 * Wraps the ag_divider layout in a ConstraintLayout: the constructor inflates it, adds it as the
 * only child and keeps its binding for callers.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.databinding.AgDividerBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class AGDivider: ConstraintLayout {

    constructor(ctx: Context): this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?): super(ctx, attributeSet) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false so the call returns the inflated root itself, which addView then
        // attaches and bind expects.
        val view = inflater.inflate(R.layout.ag_divider, this, false)
        addView(view)
        binding = AgDividerBinding.bind(view)
        if (isInEditMode) {
        }
    }

    lateinit var binding: AgDividerBinding
}
