package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a selectable row: an image, a text, a charge text and a check mark.
 */
public final class AgSelectableItemBinding {

    public final TextView chargeText;

    public final ImageView checkMark;

    public final ImageView image;

    public final ConstraintLayout rootView;

    public final TextView text;

    /**
     * chargeText and text share a type, as do checkMark and image, so either pair can be swapped
     * without a compile error.
     */
    public AgSelectableItemBinding(ConstraintLayout rootView,
                                    TextView chargeText,
                                    ImageView checkMark,
                                    ImageView image,
                                    TextView text) {
        this.rootView = rootView;
        this.chargeText = chargeText;
        this.checkMark = checkMark;
        this.image = image;
        this.text = text;
    }


}
