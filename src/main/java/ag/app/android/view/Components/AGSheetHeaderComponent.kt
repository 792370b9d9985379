/*
 * Builds a sheet header with a title, a drag handle, and optional left and right action icons,
 * from an inflated layout held in binding. setLeftActionIcon and setRightActionIcon are the entry
 * points. A null icon hides that side, and repeating the icon already shown does nothing.
 * Otherwise they wire a click handler, record the icon in leftIcon or rightIcon, and show the
 * drawable from getIconImage. Support icons post a ShowSupportFragment event on the default
 * EventBus. Other icons use the private listener setters. Every handler disables its container for
 * a fixed delay so that repeated taps are dropped.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.SheetHeaderLayoutBinding

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import org.greenrobot.eventbus.EventBus

class AGSheetHeaderComponent : ConstraintLayout {
    lateinit var binding: SheetHeaderLayoutBinding
    /**
     * Last icon shown on the left side, or null when the side is hidden. setLeftActionIcon
     * compares against it to skip repeated calls.
     */
    private var leftIcon: Icons? = null
    private var rightIcon: Icons? = null

    constructor(context: Context) : this(context, null)
    /**
     * Inflating with attachToRoot false and then calling addView makes the layout's root a child
     * of this view, so bind can resolve its children.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.sheet_header_layout, this, false)
        addView(view)
        binding = SheetHeaderLayoutBinding.bind(view)

        // In the layout editor the constructor stops before reading attributes or the application,
        // so the drag handle keeps the visibility set in the layout file.
        if (isInEditMode)
            return

        val values = context.obtainStyledAttributes(attrs, styleable.AGSheetHeaderComponent, 0, 0)
        val component = (context.applicationContext as AeroGuestApplication).component
        // Reads index 0 of the styleable array. An absent attribute defaults to true, which shows
        // the drag handle.
        if (values.getBoolean(0, true))
            binding.sheetHeaderCalendarDrag.visibility = View.VISIBLE
        else
            binding.sheetHeaderCalendarDrag.visibility = View.GONE

        values.recycle()
    }

    fun setSheetText(text: String) {
        binding.sheetHeaderText.text = text
    }

    /**
     * Wraps the listener so that a tap disables the container, runs the listener, and re-enables
     * the container 800 ms later. A second tap inside that window lands on a disabled view and is
     * ignored.
     */
    private fun setLeftActionIconClickListener(listener: OnClickListener?) {
        binding.sheetHeaderLeftActionContainer.setOnClickListener {
            // Ignore further taps until re-enabled
            binding.sheetHeaderLeftActionContainer.isEnabled = false
            listener?.onClick(it)
            Handler().postDelayed({
                binding.sheetHeaderLeftActionContainer.isEnabled = true
            }, 800)
        }
        // Enabled at once so that a container left disabled by an earlier tap accepts the next
        // one.
        binding.sheetHeaderLeftActionContainer.isEnabled = true
    }

    private fun setRightActionIconClickListener(listener: OnClickListener?) {
        binding.sheetHeaderRightActionContainer.setOnClickListener {
            // Ignore further taps until re-enabled
            binding.sheetHeaderRightActionContainer.isEnabled = false
            listener?.onClick(it)
            Handler().postDelayed({
                binding.sheetHeaderRightActionContainer.isEnabled = true
            }, 800)
        }
        binding.sheetHeaderRightActionContainer.isEnabled = true
    }

    /**
     * Help and support share one drawable. The !! throws if a lookup returns null. Any other enum
     * value throws NoWhenBranchMatchedException, which the setters' Resources.NotFoundException
     * catch does not stop.
     */
    fun getIconImage(iconType: Icons): Drawable =  when(iconType) {
        Icons.back_button ->
            Utils.getDrawable(context, R.drawable.ic_back_button)!!
        Icons.help, Icons.support ->
            Utils.getDrawable(context, R.drawable.ic_speech_bubble_question_mark)!!
        Icons.hamburger ->
            Utils.getDrawable(context, R.drawable.ic_menu)!!
        Icons.close ->
            Utils.getDrawable(context, R.drawable.ic_close_button)!!
        Icons.share ->
            Utils.getDrawable(context, R.drawable.ic_share)!!
        Icons.add_guest ->
            Utils.getDrawable(context, R.drawable.ic_plus)!!
        Icons.new_request ->
            Utils.getDrawable(context, R.drawable.ic_new_request_symbol)!!
        Icons.map ->
            Utils.getDrawable(context, R.drawable.ic_map)!!
        else ->
            throw NoWhenBranchMatchedException()
    }


    @SuppressLint("ClickableViewAccessibility")
    fun setLeftActionIcon(iconType: Icons?, listener: OnClickListener?) {
        try {
            // A null icon hides the container and clears leftIcon.
            if (iconType == null) {
                binding.sheetHeaderLeftActionContainer.visibility = GONE
                leftIcon = null
                return
            }
            // Repeating the shown icon returns early and keeps the earlier click handler. For
            // example, two calls with close and different listeners leave the first listener
            // active.
            if (leftIcon != null && leftIcon == iconType)
                return

            when(iconType) {
                // The support icon ignores the passed listener and locks the container for 1000
                // ms, not 800.
                Icons.support -> {
                    binding.sheetHeaderLeftActionContainer.setOnClickListener {
                        binding.sheetHeaderLeftActionContainer.isEnabled = false
                        ShowSupportFragment().run {
                            EventBus.getDefault().post(this)
                        }
                        Handler().postDelayed( {
                            binding.sheetHeaderLeftActionContainer.isEnabled = true
                        }, 1000)
                    }
                }
                else -> {
                    // A null listener leaves whatever click listener the container already had.
                    if (listener != null) {
                        setLeftActionIconClickListener(listener)
                    }
                }
            }
            // The icon is recorded before the drawable is set, so it stays recorded even if
            // getIconImage then throws.
            leftIcon = iconType

            binding.sheetHeaderLeftActionContainer.visibility = VISIBLE
            binding.sheetHeaderLeftActionContainer.isEnabled = true
            binding.sheetHeaderLeftActionIcon.setImageDrawable(getIconImage(iconType))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors setLeftActionIcon for the right-hand container, using rightIcon as its memory.
     */
    fun setRightActionIcon(iconType: Icons?, listener: OnClickListener?) {
        try {
            if (iconType == null) {
                binding.sheetHeaderRightActionContainer.visibility = GONE
                rightIcon = null
                return
            }
            if (rightIcon != null && rightIcon == iconType)
                return
            when(iconType) {
                Icons.support -> {
                    binding.sheetHeaderRightActionContainer.setOnClickListener {
                        binding.sheetHeaderRightActionContainer.isEnabled = false
                        ShowSupportFragment().run {
                            EventBus.getDefault().post(this)
                        }
                        Handler().postDelayed( {
                            binding.sheetHeaderRightActionContainer.isEnabled = true
                        }, 1000)
                    }
                }
                else -> {
                    if (listener != null) {
                        setRightActionIconClickListener(listener)
                    }
                }
            }
            rightIcon = iconType
            binding.sheetHeaderRightActionContainer.visibility = VISIBLE
            binding.sheetHeaderRightActionContainer.isEnabled = true
            binding.sheetHeaderRightActionIcon.setImageDrawable(getIconImage(iconType))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }
}
