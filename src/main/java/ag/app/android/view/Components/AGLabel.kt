package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.databinding.AgLabelLayoutBinding

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

/**
 * A small coloured tag with a text, such as a booking's status. Its colours tell the level.
 */
class AGLabel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    enum class StatusLevel(val backgroundColor: Int, val textColor: Int) {
        Success(R.color.AG_LightGreen, R.color.AG_DarkGreen),
        Info(R.color.AG_LightBlue, R.color.AG_Blue),
        Warning(R.color.AG_LightYellow, R.color.AG_Black),
        Error(R.color.AG_LightRed, R.color.AG_Red)
    }

    val binding: AgLabelLayoutBinding = AgLabelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String
        get() = binding.agLabelText.text.toString()
        set(value) {
            binding.agLabelText.text = value
        }

    fun setup(text: String, level: StatusLevel) {
        this.text = text
        binding.agLabelCardViewContainer.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, level.backgroundColor))
        binding.agLabelText.setTextColor(ContextCompat.getColor(context, level.textColor))
    }
}
