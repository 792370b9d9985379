package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.DateFieldLayoutBinding
import ag.app.android.view.Components.AGDesignSystem.AGEditText

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * A date typed as day, month and year in three boxes, each checked against its limits as it is
 * typed. With format24Hour the boxes are filled day, month, year, otherwise month, day, year.
 * The date reads as "dd-MM-yyyy".
 */
class DateField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    interface DateFieldCallback {
        fun fieldChanged()
    }

    val binding: DateFieldLayoutBinding =
        DateFieldLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: DateFieldCallback? = null
    var format24Hour = DateFormat.is24HourFormat(context)
    var duringSetup = false
    var monthEmpty = true
    var yearEmpty = true
    var maxDay = 31

    val date: String
        get() {
            val day = binding.day.text
            val month = binding.month.text
            val year = binding.year.text
            if (day.isEmpty() && month.isEmpty() && year.isEmpty()) return ""
            return "${day.padStart(2, '0')}-${month.padStart(2, '0')}-$year"
        }

    init {
        // Index 0 of the DateField styleable is the header.
        val a = context.obtainStyledAttributes(attributeSet, styleable.DateField, 0, 0)
        a.getString(0)?.let { setHeader(it) }
        a.recycle()
        binding.errorText.visibility = View.GONE
        binding.checkmark.visibility = View.GONE
        setupFieldListeners()
    }

    private fun setupFieldListeners() {
        binding.day.setHint(Utils.getString(context, R.string.dateField_day))
        binding.month.setHint(Utils.getString(context, R.string.dateField_month))
        binding.year.setHint(Utils.getString(context, R.string.dateField_year))
        for ((field, length) in listOf(binding.day to 2, binding.month to 2, binding.year to 4)) {
            field.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            field.setFilters(arrayOf(DateFieldDigitsInputFilter(), InputFilter.LengthFilter(length)))
        }
        binding.day.editText.onFocusChangeListener = DateFieldDayFocusListener(this)
        binding.month.editText.onFocusChangeListener = DateFieldMonthFocusListener(this)
        binding.month.editText.setOnKeyListener(DateFieldMonthKeyListener(this))
        binding.year.editText.setOnKeyListener(DateFieldYearKeyListener(this))
        binding.day.editText.addTextChangedListener(DateFieldDayTextWatcher(this))
        binding.month.editText.addTextChangedListener(DateFieldMonthTextWatcher(this))
        binding.year.editText.addTextChangedListener(DateFieldYearTextWatcher(this))
    }

    /**
     * Takes "dd-MM-yyyy" or "dd / MM / yyyy"; any other text leaves the boxes empty.
     */
    fun setText(text: String) {
        val parts = text.split(Regex("[^0-9]+")).filter { it.isNotEmpty() }
        duringSetup = true
        binding.day.setText(parts.getOrElse(0) { "" })
        binding.month.setText(parts.getOrElse(1) { "" })
        binding.year.setText(parts.getOrElse(2) { "" })
        duringSetup = false
    }

    fun setHeader(text: String) {
        binding.text.text = text
    }

    fun setupCheckmark(textColor: Int, hotelColor: Int) {
        binding.checkmark.setColor(hotelColor)
        binding.checkmark.setupTooltip(textColor, hotelColor,
            Utils.getString(context, R.string.checkIn_IdVerification_passportApproved))
        binding.checkmark.visibility = View.VISIBLE
    }

    /**
     * An empty box is within its limits; a filled one must hold 1 to max.
     */
    fun checkDayWithinLimits(max: Int): Boolean {
        maxDay = max
        return showLimit(binding.day, binding.day.text.isEmpty() || binding.day.text.toInt() in 1..max)
    }

    fun checkMonthWithinLimits(): Boolean {
        val month = binding.month.text
        return showLimit(binding.month, month.isEmpty() || parseMonth(month) in 1..12)
    }

    fun checkYearWithinLimits(): Boolean {
        val year = binding.year.text
        return showLimit(binding.year, year.length < 4 || year.toInt() in 1900..2100)
    }

    fun allIsWithinLimits(): Boolean {
        val day = checkDayWithinLimits(maxDay)
        val month = checkMonthWithinLimits()
        val year = checkYearWithinLimits()
        return day && month && year && date.length == 10
    }

    private fun showLimit(field: AGEditText, within: Boolean): Boolean {
        field.toggleError(!within)
        binding.errorText.visibility = if (within) View.GONE else View.VISIBLE
        return within
    }

    companion object {
        /**
         * Leaving the day with one digit shows it as an error; coming back clears it.
         */
        @JvmStatic
        fun handleFocusChange(field: DateField, hasFocus: Boolean) {
            if (!hasFocus && field.binding.day.text.length == 1) {
                field.binding.day.toggleError(true)
                field.binding.errorText.visibility = View.VISIBLE
            }
            if (hasFocus) {
                field.binding.day.toggleError(false)
                field.checkDayWithinLimits(field.maxDay)
            }
        }

        /**
         * A box is filled when it holds length digits.
         */
        @JvmStatic
        fun checkFieldInputValid(text: CharSequence, length: Int): Boolean = text.length == length

        /**
         * "04" gives 4; text that is no number gives 0.
         */
        @JvmStatic
        fun parseMonth(text: String): Int = text.toIntOrNull() ?: 0
    }
}
