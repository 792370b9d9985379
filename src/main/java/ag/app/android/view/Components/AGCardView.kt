/*
 * A ConstraintLayout subclass with no behavior of its own; the one-argument constructor passes
 * null attributes to the two-argument one.
 */
package ag.app.android.view.Components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class AGCardView: ConstraintLayout {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?)  : super(context, attrs)
}
