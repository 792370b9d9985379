/*
 * Wraps the single slider item layout, whose LinearLayout root holds two TextViews and a
 * RangeSeekBar from the com.jaygoo.widget library. inflate builds the tree, and bind looks up the
 * children, then builds the object through the constructor that also takes the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the redeem text, seek bar and seek bar text of a single slider item.
 */
public final class AgSingleSliderItemBinding implements ViewBinding {

    /**
     * Not final, because the three-view constructor leaves it null and the four-argument one sets
     * it after chaining.
     */
    private LinearLayout rootView;

    public final TextView redeemText;

    public final RangeSeekBar seekBar;

    public final TextView textSeekBar;

    /**
     * redeemText and textSeekBar are both TextView, so swapping them in a call would compile.
     */
    public AgSingleSliderItemBinding(TextView redeemText,
                                      RangeSeekBar seekBar,
                                      TextView textSeekBar) {
        this.redeemText = redeemText;
        this.seekBar = seekBar;
        this.textSeekBar = textSeekBar;
    }

    public AgSingleSliderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView redeemText,
            @NonNull RangeSeekBar seekBar, @NonNull TextView textSeekBar) {
        this(redeemText, seekBar, textSeekBar);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgSingleSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgSingleSliderItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. The next lines attach it when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ag_single_slider_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgSingleSliderItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run redeem_text, seek_bar, text_seek_bar, and id keeps the failed one. With
        // seek_bar and text_seek_bar both absent, seek_bar is reported.
        missingId: {
            id = R.id.redeem_text;
            TextView redeemText = ViewBindings.findChildViewById(rootView, id);
            if (redeemText == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            RangeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.text_seek_bar;
            TextView textSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (textSeekBar == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout and throws
            // ClassCastException otherwise.
            return new AgSingleSliderItemBinding((LinearLayout) rootView, redeemText, seekBar,
                    textSeekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
