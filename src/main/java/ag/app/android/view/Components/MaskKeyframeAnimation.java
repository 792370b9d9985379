package ag.app.android.view.Components;

import android.widget.LinearLayout;

/**
 * Binds payment_card_options_layout under the names PaymentMethodOptionsDisplay uses (the shrunk
 * build had merged this binding into a library class of this name): maskAnimations is the root,
 * masks the top row and opacityAnimations the bottom row.
 */
public final class MaskKeyframeAnimation {
    public final LinearLayout maskAnimations;
    public final LinearLayout opacityAnimations;
    public final LinearLayout masks;

    public MaskKeyframeAnimation(LinearLayout maskAnimations, LinearLayout opacityAnimations, LinearLayout masks) {
        this.maskAnimations = maskAnimations;
        this.opacityAnimations = opacityAnimations;
        this.masks = masks;
    }
}
