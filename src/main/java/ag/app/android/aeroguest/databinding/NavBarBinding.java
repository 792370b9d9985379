package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The left and right actions each pair a ConstraintLayout container with an ImageView icon, so the
 * container and the icon are separate views. notificationDot is its own ImageView.
 */
public final class NavBarBinding {
    public final ConstraintLayout leftActionContainer;
    public final ImageView leftActionIcon;
    public final ConstraintLayout navbarContainer;
    public final TextView navbarText;
    public final ConstraintLayout navbarTextContainer;
    public final ConstraintLayout navbarTopLayout;
    public final ImageView notificationDot;
    public final ConstraintLayout rightActionContainer;
    public final ImageView rightActionIcon;
    public final ConstraintLayout rootView;

    /**
     * rootView comes first and the rest follow. Matching is by position, so every caller must pass
     * the views in this order.
     */
    public NavBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout leftActionContainer, @NonNull ImageView leftActionIcon, @NonNull ConstraintLayout navbarContainer, @NonNull TextView navbarText, @NonNull ConstraintLayout navbarTextContainer, @NonNull ConstraintLayout navbarTopLayout, @NonNull ImageView notificationDot, @NonNull ConstraintLayout rightActionContainer, @NonNull ImageView rightActionIcon) {
        this.rootView = rootView;
        this.leftActionContainer = leftActionContainer;
        this.leftActionIcon = leftActionIcon;
        this.navbarContainer = navbarContainer;
        this.navbarText = navbarText;
        this.navbarTextContainer = navbarTextContainer;
        this.navbarTopLayout = navbarTopLayout;
        this.notificationDot = notificationDot;
        this.rightActionContainer = rightActionContainer;
        this.rightActionIcon = rightActionIcon;
    }
}
