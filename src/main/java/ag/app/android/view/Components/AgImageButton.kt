/*
 * Wraps an inflated image-button layout, tinting its image from styled attributes and guarding
 * clicks. Each click disables the inner button before the caller's listener runs, so it stays
 * disabled until setButtonEnabled(true) is called.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.AgImageButtonBinding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

class AgImageButton : LinearLayout {
    lateinit var binding: AgImageButtonBinding


    constructor(context: Context) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        val li = context?.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val view = li.inflate(R.layout.ag_image_button, this, false)

        addView(view)

        binding = AgImageButtonBinding.bind(view)

        val a = context!!.obtainStyledAttributes(attrs, styleable.AgImageButton, 0, 0)
        val drawable = a.getDrawable(0)
        // Attribute index 1 is read as a color int and defaults to AG_DarkPurple when it is unset.
        val color = a.getInt(
            1,
            ContextCompat.getColor(context, R.color.AG_DarkPurple)
        )


        // Keeps the layout's own background when no drawable attribute is given.
        drawable?.let { binding.agImage.background = drawable }
        binding.agImage.backgroundTintList = ColorStateList.valueOf(color)


        if (isInEditMode) return
        val component = (context.applicationContext as AeroGuestApplication).component


        a.recycle()
    }

    fun setButtonEnabled(enable: Boolean) {
        binding.agImageButton.isEnabled = enable
    }

    /**
     * A null drawable is ignored, which leaves the current background in place.
     */
    fun setDrawable(drawable: Drawable?) {
        if (drawable != null) binding.agImage.background = drawable
    }

    /**
     * The listener goes on the inner agImageButton, not on this layout, and even a null listener
     * installs the disabling handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.agImageButton.setOnClickListener {
            binding.agImageButton.isEnabled = false
            l?.onClick(it)
        }
    }
}
