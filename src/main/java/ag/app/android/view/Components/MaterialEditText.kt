/*
 * Builds a labelled single-line text field by inflating a layout into this LinearLayout,
 * configuring the inner EditText from styled attributes, and forwarding most of its open setters
 * to that EditText. The label and underline divider move between three looks: dark when
 * highlighted, grey when empty or cleared, and red on error, through highlight, removeHighlight,
 * showError and removeError. setupEditing installs a focus listener and a text watcher. The
 * watcher reports to a listener that must be a RegistrationCardFragment, hiding that fragment's
 * linked helper views, clearing the error and hiding the checkmark on each edit. Outside edit
 * mode, fontProvider is usable only once the constructor has run setupEditing.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.MaterialEditTextBinding
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.adyen.checkout.core.log.LogUtil

import javax.inject.Inject

open class MaterialEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Declares no members; the text watcher casts whatever is stored in listener to
     * RegistrationCardFragment.
     */
    interface IMaterialEditText {
    }

    @Inject
    lateinit var fontProvider : FontProvider // Yeah, this is lateinit, but it does get initialized

    /**
     * Divider and label tint used by highlight and removeError for filled or active content.
     */
    private val filledColor : Int
    /**
     * Divider tint for the idle state, set by removeHighlight, removeError and on blur.
     */
    private val emptyColor : Int
    /**
     * Tint applied by showError to both the divider and the label.
     */
    private val errorColor : Int

    @JvmField val binding : MaterialEditTextBinding

    @JvmField
    var checkForEmptyContent = true
    /**
     * When non-null, it must be a RegistrationCardFragment, or the casts in the text watcher throw
     * on the first edit.
     */
    var listener : IMaterialEditText? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added by hand, so the root becomes this
        // layout's single child.
        val root = inflater.inflate(R.layout.material_edit_text, this, false)

        addView(root)

        // binding has to be assigned here, before setIsMaterialClickable, because that call reads
        // binding.expandArrow.
        binding = MaterialEditTextBinding.bind(root)

        //get attrs.xml values
        var typedArray = context.obtainStyledAttributes(attributeSet, styleable.MaterialEditText, 0, 0)
        // Attributes are read by position in the styleable.MaterialEditText array, so every index
        // in this class must match that array's order.
        val isMaterialClickable =
            typedArray.getBoolean(10, false)
        setIsMaterialClickable(isMaterialClickable)

        filledColor = Utils.getColor(context, R.color.AG_Black)
        emptyColor = Utils.getColor(context, R.color.AG_LightGrey)
        errorColor = Utils.getColor(context, R.color.AG_Red)

        //set hint string
        val hint = typedArray.getString(11)
        binding.hintText.text = hint
        binding.hintText.setTextColor(filledColor)

        // In the layout editor this is skipped, so fonts, listeners, filters and the remaining
        // attributes are applied only at runtime.
        if (!isInEditMode) setupEditing(typedArray)
    }

    private fun setupEditing(typedArray: TypedArray) {
        // Fills the lateinit fontProvider from the application component. It must run before the
        // setFont calls below.
        fontProvider = (context.applicationContext as AeroGuestApplication).component.fontProvider.get()

        //optionally set field hint
        val editTextHint = typedArray.getString(12)
        // A null or blank attribute leaves the EditText's hint as it was.
        if (!editTextHint.isNullOrBlank()) binding.input.setHint(editTextHint)

        val clickable = typedArray.getBoolean(7, false)
        val editTextHintColor =
            typedArray.getColor(9, Utils.getColor(context, R.color.AG_LightGrey))
        val selected = typedArray.getBoolean(5, false)
        val inputAutofillHints =
            arrayOf(typedArray.getString(0))
        val focusable = typedArray.getBoolean(6, false)
        val isFocusableInTouchMode =
            typedArray.getBoolean(8, true)
        val editTextIsEnabled =
            typedArray.getBoolean(3, true)
        val editTextSelectionActionsEnabled =
            typedArray.getBoolean(2, true)
        // Overwrites the field's initial true with the attribute value, which defaults to true.
        checkForEmptyContent =
            typedArray.getBoolean(1, true)
        // Defaults to 100 characters and is installed as a LengthFilter at the end of this method.
        val maxLength = typedArray.getInteger(13, 100)
        val editTextImeOption =
            typedArray.getInteger(4, EditorInfo.IME_ACTION_DONE)

        binding.input.setHintTextColor(editTextHintColor)

        fontProvider.setFont(binding.hintText, "Poppins-Bold")
        fontProvider.setFont(binding.input, "Poppins-Medium")
        binding.input.setAutofillHints(*inputAutofillHints)

        //add color changes
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus highlights the field and moves the cursor to the end of the text,
                // for example to position 5 for "Hello".
                highlight()
                binding.input.setSelection(binding.input.text.length)
            } else { //check for empty input
                // The check uses isBlank, so whitespace-only input counts as empty and takes the
                // removeHighlight path.
                if (binding.input.text.toString().isBlank()) {
                    removeHighlight()
                    return@setOnFocusChangeListener
                }

                //grey
                val horizontalLine = binding.materialDivider.background.mutate()
                // mutate keeps this tint from spreading to other views that share the same
                // drawable state.
                horizontalLine.setTint(emptyColor)
            }
            // This listener is set on the inner EditText directly. A later call to this class's
            // setOnFocusChangeListener replaces it, and the focus colouring is lost.
            return@setOnFocusChangeListener
        }

        //hide the checkmark when the text changes
        setOnTextChangedListener(object : TextWatcherWithView(this) {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.let {
                    //only when the field isn't empty
                    if (!(s.toString().isEmpty())) {
                        // Unchecked cast: only a RegistrationCardFragment listener works here.
                        val profileInformation = (it as RegistrationCardFragment).binding.profileInformation
                        //hide the dynamic views that belong to this field
                        val parent = view.parent
                        // Only siblings inside a ConstraintLayout parent are scanned. Any other
                        // parent skips the hiding step but still clears the error.
                        if (parent is ConstraintLayout) {
                            val childCount = parent.childCount
                            for (i in 0 until childCount) {
                                val child = parent.getChildAt(i)
                                val dynamicIds = profileInformation.dynamicIds
                                if (dynamicIds.containsKey(child.id)) {
                                    val linkedId = dynamicIds[child.id]
                                    // dynamicIds maps a helper view's id to the id of the field it
                                    // belongs to. If a sibling with id 42 maps to this field's id,
                                    // it is set to GONE once typing starts.
                                    if (linkedId != null && linkedId == view.id) {
                                        child.visibility = GONE
                                    }
                                }
                            }
                        }
                        // Any non-empty edit clears the red error state; an emptying edit leaves
                        // it as it is.
                        view.removeError()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for every change, programmatic setText included, so a checkmark shown by
                // setupCheckmark disappears on the next text update.
                binding.checkmark.visibility = GONE
                listener?.let {
                    (it as RegistrationCardFragment).toggleButtonDim()
                }
            }
        })

        setCustomSelectionActionsEnabled(editTextSelectionActionsEnabled)
        binding.input.isEnabled = editTextIsEnabled
        binding.input.imeOptions = editTextImeOption

        binding.input.setSingleLine()
        binding.input.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        // The TypedArray is recycled only here, after the last attribute read.
        typedArray.recycle()
    }

    private fun setCustomSelectionActionsEnabled(editTextSelectionActionsEnabled: Boolean) {
        if (!editTextSelectionActionsEnabled) {
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting, so copy and paste actions are not offered. When enabled, the default
            // callback is left untouched.
            binding.input.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
        }
    }

    /**
     * Shows the checkmark with the passport-approved tooltip text. afterTextChanged hides it again
     * on the next edit.
     */
    fun setupCheckmark(fragmentId : Int, origin : Int) {
        binding.checkmark.apply {
            setColor(origin)
            setupTooltip(fragmentId, origin, Utils.getString(this@MaterialEditText.context, R.string.checkIn_IdVerification_passportApproved))
            visibility = VISIBLE
        }
    }

    open fun setAutofillHint(hint : String) {
        binding.input.setAutofillHints(hint)
    }

    fun setIsMaterialClickable(value : Boolean) {
        when (value) {
            true -> binding.expandArrow.visibility = VISIBLE
            false -> binding.expandArrow.visibility = GONE
        }
    }

    open fun setText(text : CharSequence) {
        binding.input.setText(text)
    }

    open fun setText(text : String) {
        binding.input.setText(text)
    }

    open fun setEditTextType(editTextType: Int) {
        // Always adds sentence capitalisation, so TYPE_CLASS_TEXT (0x1) becomes 0x4001. Use
        // setEditTextNonDefault to set a type exactly.
        binding.input.inputType = editTextType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }

    open fun setEditTextNonDefault(nonDefaultEditTextType: Int) {
        binding.input.inputType = nonDefaultEditTextType
    }

    open fun setOnlyNumbers() {
        binding.input.inputType = InputType.TYPE_CLASS_NUMBER
    }

    open fun setHintColor(color: Int) {
        binding.input.setHintTextColor(color)
    }

    open fun setOnEditorActionListener(value: TextView.OnEditorActionListener) {
        binding.input.setOnEditorActionListener(value)
    }

    override fun setOnFocusChangeListener(value: View.OnFocusChangeListener?) {
        binding.input.onFocusChangeListener = value
    }

    open fun setOnTextChangedListener(value: TextWatcher) {
        binding.input.addTextChangedListener(value)
    }

    open fun setMaxLength(value: Int) {
        // Replaces the whole filter array, dropping any filters set earlier through setFilters;
        // setFilters likewise drops this length limit.
        binding.input.filters = arrayOf(InputFilter.LengthFilter(value))
    }

    open fun setTextColor(color: Int) {
        binding.input.setTextColor(color)
    }

    open fun setFilters(value: Array<InputFilter>) {
        binding.input.setFilters(value)
    }

    open fun setSelection(value: Int) {
        binding.input.setSelection(value)
    }

    open fun setTextWithSelection(value: String) {
        setText(value)
        // Moves the cursor to the end after the text watchers have run for the new text.
        binding.input.setSelection(value.length)
    }

    open fun setTextInField(value: String) {
        // A blank value does not touch the existing text; it only resets the divider tint.
        if (value.isBlank()) {
            removeHighlight()
        } else {
            binding.input.setText(value)
            highlight()
        }
    }

    /**
     * Changes the label above the field, not the EditText's own hint.
     */
    open fun setHint(value: String) {
        binding.hintText.text = value
    }

    open fun setSingleLine() {
        binding.input.setSingleLine(true)
    }

    open fun getTextAsEditable() : Editable {
        return binding.input.text
    }

    open fun setCursorVisible(value: Boolean) {
        binding.input.isCursorVisible = value
    }

    /**
     * Sets the text without changing colours, though the text watcher still runs and hides the
     * checkmark.
     */
    open fun setTextWithoutHighlight(value: String) {
        binding.input.setText(value)
    }

    open fun setImeOption(value: Int) {
        binding.input.imeOptions = value
    }

    open fun getHint() : String {
        return binding.hintText.text.toString()
    }

    open fun setSelectAllOnFocus(value: Boolean) {
        binding.input.setSelectAllOnFocus(value)
    }

    /**
     * Gives direct access to the inner EditText. Changes made through it skip this class's
     * colouring.
     */
    open val editText : EditText
        get() = binding.input

    fun setCheckForEmptyContent(value: Boolean) {
        checkForEmptyContent = value
    }

    fun removeHighlight() {
        val horizontalLine = binding.materialDivider.background
        horizontalLine.mutate().setTint(emptyColor)
    }

    fun highlight() {
        // Restores full opacity, which showError also does, before tinting the divider and label.
        binding.topLevelLayout.alpha = 1f
        val horizontalLine = binding.materialDivider.background
        horizontalLine.mutate().setTint(filledColor)
        binding.hintText.setTextColor(filledColor)
    }

    /**
     * Applies to the inner EditText, not to this LinearLayout.
     */
    override fun setFocusable(value: Boolean) {
        binding.input.isFocusable = value
    }

    fun disable() {
        binding.apply {
            blockingView.apply {
                // The blocking view sits over the field and takes clicks, which are only logged.
                visibility = VISIBLE
                setOnClickListener {
                    // tag the log with the simple name of the first caller outside the logger
                    val stackTrace = Thread.currentThread().stackTrace
                    var callerClass = "?Unknown?"
                    // Starts at 1 to skip the frame of the stack-trace call itself. The tag comes
                    // from the first class that is neither LogUtil nor starts with
                    // java.lang.Thread, or stays "?Unknown?" if none matches.
                    for (i in 1 until stackTrace.size) {
                        val className = stackTrace[i].className
                        if (className != LogUtil::class.java.name && className.indexOf("java.lang.Thread") != 0) {
                            callerClass = className
                            break
                        }
                    }
                    // Keeps only the last dotted segment, so a caller "a.b.Foo" logs under the tag
                    // "CO.Foo".
                    val parts = callerClass.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    Log.d("CO." + (if (parts.isNotEmpty()) parts[parts.size - 1] else callerClass), "disable: clicked")
                }
            }
            input.isEnabled = false
            // Sets a colour on the divider's background directly, unlike the tint calls used by
            // the other state methods.
            materialDivider.setBackgroundColor(Utils.getColor(context, R.color.AG_Disabled_Grey))
            input.setTextColor(Utils.getColor(context, R.color.AG_Disabled_Grey))
        }
    }

    fun showError(error: String?) {
        binding.topLevelLayout.alpha = 1f
        val horizontalLine = binding.materialDivider.background
        horizontalLine.mutate().setTint(errorColor)
        binding.hintText.setTextColor(errorColor)

        // A null message only recolours the field; hasEmptyContent relies on this to mark the
        // field red without showing text.
        if (error == null) return

        binding.errorText.apply {
            visibility = VISIBLE
            text = error
        }
    }

    fun removeError() {
        val horizontalLine = binding.materialDivider.background
        horizontalLine.mutate().setTint(emptyColor)
        binding.hintText.setTextColor(filledColor)
        // Returns to the idle grey divider and dark label, even if the field had been highlighted
        // before.
        binding.errorText.visibility = GONE
    }

    fun hasEmptyContent() : Boolean {
        // Turns the field red only when checkForEmptyContent is set, but the return value ignores
        // that flag; whitespace-only text counts as empty.
        if (checkForEmptyContent && binding.input.text.toString().isBlank()) showError(null)
        return getText().isBlank()
    }

    /**
     * The same blank test as hasEmptyContent, without any colour change.
     */
    fun checkForEmptyContentNoHighlight() : Boolean {
        return getText().isBlank()
    }

    open fun getText() : String {
        return binding.input.text.toString()
    }

    /**
     * The JvmName on both accessors keeps them from clashing with the JVM signatures of getText()
     * and setText(String) above.
     */
    var text: String
        @JvmName("text") get() = getText()
        @JvmName("text") set(value) = setText(value)

    /**
     * Passes the call straight to LinearLayout, so focus behaviour is the same as with no
     * override.
     */
    override fun onFocusChanged(f : Boolean, direction : Int, previouslyFocusedRect : Rect?) {
        super.onFocusChanged(f, direction, previouslyFocusedRect)
    }

    /**
     * Passes the call straight to LinearLayout; touch handling is unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }
}
