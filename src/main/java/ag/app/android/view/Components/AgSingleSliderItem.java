/*
 * A points redemption slider built from an inflated layout. After checking that five child views
 * exist, it binds the redeem text, the seek bar and the top text, and styles the bar. It sets a
 * fixed range of 0 to 1500 starting at the maximum, and hands slider changes to
 * RedeemPointsRangeListener, which rewrites the redeem text. If a view is missing, the constructor
 * throws with the name of the first absent ID.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgSingleSliderItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;

public class AgSingleSliderItem extends LinearLayout {

    public final AgSingleSliderItemBinding binding;

    public AgSingleSliderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.ag_single_slider_item, this, false);
        addView(view);

        // i follows each lookup so the error message names the missing view. points_text and
        // your_points_textview are only checked for presence and are not kept in the binding.
        int i = R.id.points_text;
        TextView pointsText = ViewBindings.findChildViewById(view, i);
        if (pointsText != null) {
            i = R.id.redeem_text;
            TextView redeemText = ViewBindings.findChildViewById(view, i);
            if (redeemText != null) {
                i = R.id.single_slider;
                RangeSeekBar seekBar = ViewBindings.findChildViewById(view, i);
                if (seekBar != null) {
                    i = R.id.slider_top_textview;
                    TextView sliderTopText = ViewBindings.findChildViewById(view, i);
                    if (sliderTopText != null) {
                        i = R.id.your_points_textview;
                        TextView yourPointsText = ViewBindings.findChildViewById(view, i);
                        if (yourPointsText != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            binding = new AgSingleSliderItemBinding(redeemText, seekBar, sliderTopText);
                            // In the layout editor preview only the binding is set; font, colours,
                            // range and listener are skipped.
                            if (this.isInEditMode())
                                return;

                            ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get().setPoppinsBold(sliderTopText);

                            seekBar.setProgressColor(Utils.getColor(getContext(), R.color.AG_Purple));
                            seekBar.getLeftSeekBar().setThumbDrawableId(R.drawable.purple_circle);
                            // The range, the top label, the first redeem text and the starting
                            // progress all use the same 1500. The slider therefore opens at its
                            // maximum with matching text, and changing only one of these values
                            // would put them out of step.
                            seekBar.setRange(0, 1500);
                            sliderTopText.setText(String.valueOf(1500));
                            redeemText.setText(Utils.getString(getContext(), R.string.bookAStay_redeemPoints, 1500 ));
                            seekBar.setProgress(1500);
                            seekBar.setOnRangeChangedListener(new RedeemPointsRangeListener(this));
                            return;
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
