/*
 * A composite text field: a ConstraintLayout inflates AgEditTextBinding, then reads three styled
 * attributes that set the floating label text, an optional icon and an optional drop-down mode.
 * The floating label sits over the inner EditText. It is animated up (moved by hintUpTranslationY
 * and scaled to hintUpScale) when the field gains focus or holds text, and back down when the
 * field is empty and unfocused. On Android R and later, the root view listens for keyboard insets
 * and sets the EditText's bottom margin to the keyboard height. Callers use the exposed EditText
 * or the thin setters for input type, IME options, filters, margins, text and error styling.
 */
package ag.app.android.view.Components.AGDesignSystem

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.AgEditTextBinding

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.EditText

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

class AGEditText @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(ctx, attributeSet) {

    private val binding:AgEditTextBinding
    /**
     * Raised label position; translationY is in pixels, so this is 30 px upward regardless of
     * screen density.
     */
    private val hintUpTranslationY = -30f
    private val hintUpScale = 0.80f
    private val animationDuration: Long = 200

    val editText: EditText
        get() {
            return binding.editText
        }

    val text:String get() = binding.editText.text.toString()


    init {
        val paddingInPixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            context.resources.displayMetrics
        )

        val padding: Int = Math.round(paddingInPixel)

        binding = AgEditTextBinding.inflate(context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        // Attributes are read below by position within the AGEditText styleable array, so indices
        // 0, 1 and 2 must match that array's entries.
        val attributeArray = context.obtainStyledAttributes(attributeSet,styleable.AGEditText,0,0)

        // With no hint attribute, the label falls back to "Type here".
        val hintName = attributeArray.getString(0) ?: "Type here"

        val dropDown = attributeArray.getBoolean(1,false)

        val image =  attributeArray.getDrawable(2)

        if(dropDown)
            setupDropDown()

        setHint(hintName)

        if(image != null)
            setImage(image)

        // Recycled only after all three reads; reading from the array after recycle is not
        // allowed.
        attributeArray.recycle()

        // Skipped in the layout editor preview, so listeners and inset handling only attach at
        // runtime.
        if (!isInEditMode) setupEditing()
    }

    private fun setupEditing() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            setupKeyboardInsets()

        // A left pivot keeps the label's left edge fixed while it shrinks.
        binding.floatingLabel.pivotX = 0f
        binding.floatingLabel.pivotY = binding.floatingLabel.height.toFloat()

        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus || binding.editText.text.isNotEmpty()) {
                val translateY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, hintUpTranslationY)
                val scaleX = PropertyValuesHolder.ofFloat(SCALE_X, hintUpScale)
                val scaleY = PropertyValuesHolder.ofFloat(SCALE_Y, hintUpScale)

                val floatingLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.floatingLabel, translateY, scaleX, scaleY)

                floatingLabelAnimator.start()
            }
            else
                animateHintDown()
        }

        // Text already present at setup starts the label raised without animation, by shrinking
        // its text size to 12 rather than scaling it.
        if(binding.editText.text.isNotEmpty()) {
            binding.floatingLabel.translationY = hintUpTranslationY
            binding.floatingLabel.textSize = 12f
        }

        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Covers text cleared while unfocused, such as by code, which fires no focus
                // change; a focused field keeps its label raised even when empty.
                if((s == null || s.isEmpty()) && !binding.editText.isFocused)
                    animateHintDown()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun setupKeyboardInsets(){

            // The insets are returned unchanged, so other views still receive them.
            binding.root.setOnApplyWindowInsetsListener { _, insets ->
                val keyboardInset = insets.getInsets(WindowInsets.Type.ime()).bottom
                // Example: a keyboard inset of 800 px sets bottomMargin to 800; when the keyboard
                // hides and the inset is 0, the margin returns to 0.
                if (keyboardInset > 0) {
                    val params = binding.editText.layoutParams;
                    if(params is MarginLayoutParams)
                    {
                        val marginLayoutParams = params;

                        marginLayoutParams.bottomMargin = keyboardInset;
                        // Reassigning layoutParams makes the new margin take effect in layout.
                        binding.editText.layoutParams = marginLayoutParams;
                    }
                }
                else
                {
                    val params = binding.editText.layoutParams;
                    if(params is MarginLayoutParams)
                    {
                        val marginLayoutParams = params;

                        marginLayoutParams.bottomMargin = 0;

                        binding.editText.layoutParams = marginLayoutParams;
                    }
                }
                return@setOnApplyWindowInsetsListener insets;
            }
    }

    private fun setImage(image: Drawable){
        binding.agEditTextIcon.setImageDrawable(image)
        binding.agEditTextIcon.visibility = View.VISIBLE
    }


    /**
     * Arguments are in dp and each is converted to pixels; note that LayoutParams.setMargins takes
     * left, top, right, bottom, so the values are reordered. The root gets new MATCH_PARENT width
     * and WRAP_CONTENT height params.
     */
    fun setMargins(leftMargin: Int, rightMargin: Int, topMargin: Int, botMargin: Int) {
        val nParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        nParams.setMargins(
            Utils.convertDpToPixel(
                leftMargin.toFloat(),
                context
            ), Utils.convertDpToPixel(
                topMargin.toFloat(),
                context
            ), Utils.convertDpToPixel(
                rightMargin.toFloat(),
                context
            ), Utils.convertDpToPixel(
                botMargin.toFloat(),
                context
            )
        )

        binding.root.layoutParams = nParams;
        this.invalidate()
        this.requestLayout()
    }

    fun setRawInputType(type: Int) {
        binding.editText.setRawInputType(type)
    }

    fun setImeOptions(imeOptions:Int){
        binding.editText.imeOptions = imeOptions
    }

    fun setFilters(filters: Array<InputFilter>) {
        binding.editText.filters = filters
    }

    /**
     * Non-empty text raises the label instantly; empty text animates it down even if the field has
     * focus.
     */
    fun setText(text:String){
        binding.editText.setText(text)
        if(text.isNotEmpty()){
            binding.floatingLabel.translationY = hintUpTranslationY
            binding.floatingLabel.scaleX = hintUpScale
            binding.floatingLabel.scaleY = hintUpScale
        }
        else{
            animateHintDown()
        }
    }

    fun setDropDownClickListener(v:OnClickListener){
        binding.agEditTextBlockingView.setOnClickListener(v)
    }

    /**
     * The blocking view covers the disabled EditText so taps reach it instead; its click handler
     * comes from setDropDownClickListener.
     */
    fun setupDropDown(){
        binding.agEditTextBlockingView.visibility = VISIBLE
        binding.editText.isEnabled = false
    }

    /**
     * The EditText's own hint is cleared so only the floating label shows the hint text.
     */
    fun setHint(hint:String){
        binding.floatingLabel.text = hint
        binding.editText.hint = ""
    }

    fun animateHintDown(){
        val translateY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0f)
        val scaleX = PropertyValuesHolder.ofFloat(SCALE_X, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 1f)

        val floatingLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.floatingLabel, translateY, scaleX, scaleY)

        // Only the downward animation sets its duration (200 ms); the upward animator in
        // setupEditing keeps the animator default.
        floatingLabelAnimator.duration = animationDuration
        floatingLabelAnimator.start()
    }

    /**
     * Switches the background drawable and label colour together, between the error and normal
     * styles.
     */
    fun toggleError(shouldShowError: Boolean){
        if(shouldShowError){
            this.binding.editText.background = Utils.getDrawable(context, R.drawable.ag_text_area_bg_error)
            val color = Utils.getColor(context,R.color.AG_Red)
            this.binding.floatingLabel.setTextColor(color)
        }
        else{
            this.binding.editText.background = Utils.getDrawable(context, R.drawable.ag_edit_text_bg)
            val color = Utils.getColor(context,R.color.AG_Black)
            this.binding.floatingLabel.setTextColor(color)
        }
    }

}
