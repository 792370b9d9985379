package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binds an image button's image and its LinearLayout container.
 */
public final class AgImageButtonBinding {
    public final ImageView agImage;

    public final LinearLayout agImageButton;

    public AgImageButtonBinding(ImageView agImage, LinearLayout agImageButton) {
        this.agImage = agImage;
        this.agImageButton = agImageButton;
    }


}
