package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds one item made of an image and a text view.
 */
public final class AgImageTextViewItemBinding {

    public final ImageView agImageView;

    public final TextView agTextView;

    public AgImageTextViewItemBinding(ImageView agImageView,
                                       TextView agTextView) {
        this.agImageView = agImageView;
        this.agTextView = agTextView;
    }


}
