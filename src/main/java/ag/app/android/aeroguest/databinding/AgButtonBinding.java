package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the parts of an AgButton: the outer layout, a fill layout, an icon, main and bottom texts,
 * a top row and a Lottie loader animation.
 */
public final class AgButtonBinding {
    public final ConstraintLayout agButton;

    public final TextView buttonBottomText;

    public final ConstraintLayout buttonFillLayout;

    public final ImageView buttonIcon;

    public final TextView buttonText;

    public final LinearLayout buttonTopLayout;

    public final LottieAnimationView loader;

    /**
     * buttonText and buttonBottomText are both TextViews, so passing them in swapped order
     * compiles but binds the wrong text.
     */
    public AgButtonBinding(ConstraintLayout agButton,
                            TextView buttonBottomText,
                            ConstraintLayout buttonFillLayout,
                            ImageView buttonIcon,
                            TextView buttonText,
                            LinearLayout buttonTopLayout,
                            LottieAnimationView loader) {
        this.agButton = agButton;
        this.buttonBottomText = buttonBottomText;
        this.buttonFillLayout = buttonFillLayout;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
        this.buttonTopLayout = buttonTopLayout;
        this.loader = loader;
    }


}
