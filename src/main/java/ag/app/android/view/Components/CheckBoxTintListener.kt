/*
 * Tints the check box's button with the form's hotel color while it is checked, and with the app's
 * medium grey otherwise.
 */
package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.Utils.Utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.CheckBox
import android.widget.CompoundButton

class CheckBoxTintListener(
    private val form : ProfileInformationForm,
    private val checkBox : CheckBox
) : CompoundButton.OnCheckedChangeListener
{
    //region On Checked Listener
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Grey is also used when the box is checked but there is no hotel color. A non-null
        // hotelColor that Color.parseColor cannot read throws IllegalArgumentException.
        if(isChecked && form.hotelColor != null) {
            checkBox.buttonTintList =
                ColorStateList.valueOf(Color.parseColor(form.hotelColor))
        }else {
            checkBox.buttonTintList =
                ColorStateList.valueOf(
                    Utils.getColor(
                        form.context,
                        R.color.AG_MediumGrey
                    )
                )
        }
    }
    //endregion
}
