/*
 * Builds a compound password input: a LinearLayout that inflates the password_field layout,
 * resolves its three child views into a PasswordFieldBinding and exposes the inner
 * MaterialEditText through small setters. Setup beyond inflation runs only outside the layout
 * editor. It reads an optional hint from styled attributes, forces the masked password input type
 * and sets a light grey hint colour. It also wires the eye image to ViewClickListener with id 0,
 * which toggles masking and keeps passwordIsShowing in step. The password property reads from and
 * writes to the edit text directly.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.PasswordFieldBinding

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.text.TextWatcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

class PasswordField @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    val binding: PasswordFieldBinding
    /**
     * ViewClickListener case 0 flips this flag. It starts false, matching the masked input type
     * set in init.
     */
    var passwordIsShowing = false

    var password: String
        get() = binding.passwordEditText.getText()
        set(password) {
            // Characters at or below space, including control characters, are stripped from both
            // ends. For example, "  abc\n" is stored as "abc".
            binding.passwordEditText.setText(password.trim { it <= ' ' })
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so the view is added explicitly on the next line and then used as
        // the binding's root.
        val view = inflater.inflate(R.layout.password_field, this, false)
        addView(view)
        // Each required child is looked up by ID, and a missing one throws during construction
        // with the resource name in the message.
        val blockingView = ViewBindings.findChildViewById<View>(view, R.id.blocking_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.blocking_view))
        val editText = ViewBindings.findChildViewById<MaterialEditText>(view, R.id.password_edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.password_edit_text))
        val showPasswordImage = ViewBindings.findChildViewById<ImageView>(view, R.id.show_password_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.show_password_image))
        // The inflated root must be a ConstraintLayout, or this cast throws.
        binding = PasswordFieldBinding(view as ConstraintLayout, blockingView, editText, showPasswordImage)
        // In the layout editor preview, this block is skipped, so the preview shows the raw layout
        // with no hint, input type or toggle.
        if (!isInEditMode) {
            (context.applicationContext as AeroGuestApplication).component
            val attributes = context.obtainStyledAttributes(
                attributeSet, styleable.PasswordField,0,0
            )

            // Index 0 is the first attribute of the PasswordField styleable. The hint is applied
            // only when that attribute is present.
            val hint = attributes.getString(0)
            if (hint != null) {
                binding.passwordEditText.setHint(hint)
            }
            binding.passwordEditText.setEditTextNonDefault(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            setHintColor(Utils.getColor(context, R.color.AG_LightGrey))
            binding.showPasswordImage.setOnClickListener(ViewClickListener(this,0))
            // Recycles the TypedArray after the last read. No attribute may be read from it after
            // this call.
            attributes.recycle()
        }
    }

    val passwordEditText: MaterialEditText
        get() = binding.passwordEditText


    fun setCheckForEmptyContent(checkForEmptyContent: Boolean) {
        binding.passwordEditText.checkForEmptyContent = checkForEmptyContent
    }

    fun setEditorClickedListener(editorClickedListener: TextView.OnEditorActionListener) {
        binding.passwordEditText.setOnEditorActionListener(editorClickedListener)
    }

    fun setFocus() {
        binding.passwordEditText.requestFocus()
    }

    fun setHintColor(hintColor: Int) {
        binding.passwordEditText.setHintColor(hintColor)
    }

    fun setImeOptions(imeOptions: Int) {
        binding.passwordEditText.setImeOption(imeOptions)
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        binding.passwordEditText.setOnTextChangedListener(textWatcher)
    }
}
