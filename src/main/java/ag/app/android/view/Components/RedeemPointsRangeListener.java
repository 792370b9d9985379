/*
 * Keeps the slider item's redeem text in step with the slider value, formatting that value as a
 * whole number.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.Utils.Utils;

import com.jaygoo.widget.OnRangeChangedListener;

public final class RedeemPointsRangeListener implements OnRangeChangedListener {
    public final AgSingleSliderItem sliderItem;

    public RedeemPointsRangeListener(AgSingleSliderItem agSingleSliderItem) {
        this.sliderItem = agSingleSliderItem;
    }

    /**
     * value is the new slider value.
     */
    public final void onRangeChanged(float value) {
        AgSingleSliderItem agSingleSliderItem = this.sliderItem;
        // %.0f rounds half up in the default locale, so 749.5 becomes 750 and 12.3 becomes 12.
        agSingleSliderItem.binding.redeemText.setText(Utils.getString(agSingleSliderItem.getContext(), R.string.bookAStay_redeemPoints, String.format("%.0f", new Object[]{Float.valueOf(value)})));
    }
}
