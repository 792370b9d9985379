package ag.app.android.view.Components.AGDesignSystem

import ag.app.android.R
import ag.app.android.Utils.ControlFocusInsetsAnimationCallback
import ag.app.android.Utils.RootViewDeferringInsetsCallback
import ag.app.android.Utils.TranslateDeferringInsetsAnimationCallback
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.AgTextAreaLayoutBinding

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

/**
 * Text area with its own hint and focus styling. Keyboard insets are handled only after
 * setupInsets is called.
 */
class AGTextArea : ConstraintLayout {

    lateinit var binding: AgTextAreaLayoutBinding
    var error: Boolean = false

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null) : super(ctx, attrs) {
        val inflater = getContext()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val typedArray = getContext().obtainStyledAttributes(attrs, styleable.AGTextArea, 0, 0)

        // Index 0 is the first attribute of the AGTextArea styleable. When it is unset, the
        // bookings_writehere string is used.
        var hint = typedArray.getString(0)

        if (hint == null) {
            hint = Utils.getString(context, R.string.bookings_writehere)
        }

        val classView = inflater.inflate(R.layout.ag_text_area_layout, this, false)

        addView(classView)
        binding = AgTextAreaLayoutBinding.bind(classView)

        binding.chatEditText.hint = hint

        // Recycled after the last read, so the typed array must not be touched after this.
        typedArray.recycle()

        if (isInEditMode) {
            return
        }
    }

    /**
     * Function that sets the focused state of the gray background of this text area.
     */
    private fun setFocused(flag: Boolean) {
        // Gaining focus hides the error text and tints the send button. Losing focus only restores
        // the background, so the tint and hidden error text stay as they were.
        if (flag) {
            binding.chatBox.background = Utils.getDrawable(context, R.drawable.ag_text_area_bg_focused)
            binding.chatSendButtonImage.imageTintList = ColorStateList.valueOf(Utils.getColor(context, R.color.AG_Sky))
            binding.errorText.visibility = View.GONE
        } else {
            binding.chatBox.background = Utils.getDrawable(context, R.drawable.ag_text_area_bg_default)
        }
    }

    val editText: EditText
        get() = binding.chatEditText

    fun getText(): CharSequence {
        return binding.chatEditText.text
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Each call adds another watcher, and earlier ones are never removed.
        binding.chatEditText.addTextChangedListener(textWatcher)
    }

    /**
     * Function that handles setup of the interaction with this text area by request.
     */
    fun setup(activity: FragmentActivity?) {
        // Replaces any focus listener already set on the edit text.
        binding.chatEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> setFocused(hasFocus) }
    }

    /**
     * Function to handle insets for the current view and any other necessary parts
     * that also should be animated when the keyboard appears. specified in parameters.
     */
    fun setupInsets(window: Window, view: View, rootView: View) {
        // Enable fitting of system windows without accounting for insets, as we will handle those
        // ourselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Defer the root view's insets to the views that actually want them.
        val animationControl = RootViewDeferringInsetsCallback(1)

        // The same callback serves as both animation callback and insets listener, so it can defer
        // the root's insets while the keyboard animates.
        ViewCompat.setWindowInsetsAnimationCallback(rootView, animationControl)

        ViewCompat.setOnApplyWindowInsetsListener(
                rootView, animationControl
        )

        // Translate the text area and the given view along with the keyboard animation.
        ViewCompat.setWindowInsetsAnimationCallback(binding.chatBox,
                TranslateDeferringInsetsAnimationCallback(binding.chatBox, 1))
        // The given view gets its own translate callback, with a different argument than the chat
        // box.
        ViewCompat.setWindowInsetsAnimationCallback(view,
                TranslateDeferringInsetsAnimationCallback(view, 0))

        /**
         * Set an WindowInsetAnimationCallback on the [EditText], so we can respond to
         * WindowInsetAnimation callbacks.
         */
        ViewCompat.setWindowInsetsAnimationCallback(binding.chatEditText,
                ControlFocusInsetsAnimationCallback(binding.chatEditText)
        )
    }
}
