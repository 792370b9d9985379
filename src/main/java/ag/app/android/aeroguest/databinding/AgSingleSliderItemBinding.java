package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds the redeem text of a single slider item.
 */
public final class AgSingleSliderItemBinding {

    public final TextView redeemText;

    public AgSingleSliderItemBinding(TextView redeemText,
                                      RangeSeekBar seekBar,
                                      TextView textSeekBar) {
        this.redeemText = redeemText;
    }


}
