package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the add screenshot layout's root container and its striped oval image.
 */
public final class AddScreenshotLayoutBinding {

    public final ConstraintLayout rootView;

    public final ImageView stripedOval;

    public AddScreenshotLayoutBinding(ConstraintLayout rootView,
                                       ImageView stripedOval) {
        this.rootView = rootView;
        this.stripedOval = stripedOval;
    }


}
