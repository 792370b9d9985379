/*
 * A phone number input view that inflates its layout into itself and, outside layout previews, has
 * the application component inject its dependencies.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.aeroguest.databinding.PhoneInputBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class PhoneInputComponent : LinearLayout {
    lateinit var binding: PhoneInputBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = PhoneInputBinding.inflate(
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
        // Injection is skipped in the layout editor preview.
        if (isInEditMode) return
        (context!!.applicationContext as AeroGuestApplication).component.inject(this)
    }
}
