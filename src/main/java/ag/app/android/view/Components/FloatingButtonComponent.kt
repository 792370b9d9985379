/*
 * A LinearLayout that inflates its own button layout. Outside the layout editor it shows the
 * drawable from its first styled attribute through Glide and injects itself from the application
 * component. Callers then attach a click handler and a color through the setters, and the close
 * image hides the inflated content.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.FloatingButtonComponentBinding
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide

class FloatingButtonComponent : LinearLayout {

    lateinit var binding: FloatingButtonComponentBinding

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.floating_button_component, this, false)
        addView(view)
        binding = FloatingButtonComponentBinding.bind(view)

        // The layout editor preview stops here, before the application cast and injection run.
        if (isInEditMode) {
            return
        }

        val drawable =
            context?.obtainStyledAttributes(attrs, styleable.FloatingButtonComponent, 0, 0)
        setDrawable(drawable?.getDrawable(0))
        drawable?.recycle()

        (context?.applicationContext as AeroGuestApplication).component.inject(this)

        // Only the inflated child becomes GONE; this layout itself stays attached.
        binding.circularCloseButton.closeImage.setOnClickListener { binding.root.visibility = View.GONE }
    }

    constructor(ctx: Context) : this(ctx, null)

    fun setClickListener(onClickListener: OnClickListener) {
        binding.button.setOnClickListener(onClickListener)
    }

    /**
     * Expects a string that Color.parseColor accepts, such as "#FF0000"; the button is colored
     * before parsing can throw.
     */
    fun setColor(color: String) {
        binding.button.setColor(color)
        binding.imageColor.setBackgroundColor(Color.parseColor(color))
    }

    fun setDrawable(drawable: Drawable?) {
        Glide.with(this).load(drawable).fitCenter().into(binding.drawableImage)
    }
}
