package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the key screen: the main image and its container, a CardView loader, a Lottie view, a
 * progress overlay, an action button, a shimmer layout and four texts.
 */
public final class AgKeyMainLayoutBinding {

    public final ImageView image;

    public final LinearLayout imageContainer;

    public final CardView loader;

    public final LottieAnimationView lottieView;

    public final ImageView progressOverlay;

    public final AgButton saltoButton;

    public final ShimmerFrameLayout testAnim;

    public final TextView textError;

    public final TextView textHeader;

    public final TextView textMain;

    public final TextView videoText;

    /**
     * Four arguments are TextViews (error, header, main and video text). The compiler cannot catch
     * a swap among them, so their order must match the parameter list exactly.
     */
    public AgKeyMainLayoutBinding(ImageView image,
                                   LinearLayout imageContainer,
                                   CardView loader,
                                   LottieAnimationView lottieView,
                                   ImageView progressOverlay,
                                   AgButton saltoButton,
                                   ShimmerFrameLayout testAnim,
                                   TextView textError,
                                   TextView textHeader,
                                   TextView textMain,
                                   TextView videoText) {
        this.image = image;
        this.imageContainer = imageContainer;
        this.loader = loader;
        this.lottieView = lottieView;
        this.progressOverlay = progressOverlay;
        this.saltoButton = saltoButton;
        this.testAnim = testAnim;
        this.textError = textError;
        this.textHeader = textHeader;
        this.textMain = textMain;
        this.videoText = videoText;
    }


}
