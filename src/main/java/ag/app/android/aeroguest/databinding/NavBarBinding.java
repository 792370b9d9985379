/*
 * Binds the nav_bar layout's nine child views under a ConstraintLayout root. They are the left and
 * right action containers with their icons, a title text with its container, two layout containers
 * and a notification dot. bind looks the children up by id in declaration order and constructs the
 * binding with the root it received only when every lookup returns a view. The first id not found
 * is named in a thrown NullPointerException, and the remaining lookups are skipped.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavBarBinding implements ViewBinding {
    public final ConstraintLayout leftActionContainer;
    public final ImageView leftActionIcon;
    public final ConstraintLayout navbarContainer;
    public final TextView navbarText;
    public final ConstraintLayout navbarTextContainer;
    public final ConstraintLayout navbarTopLayout;
    public final ImageView notificationDot;
    public final ConstraintLayout rightActionContainer;
    public final ImageView rightActionIcon;
    /**
     * The root is a public final field set once by the constructor; getRoot returns it unchanged.
     */
    public final ConstraintLayout rootView;

    /**
     * Takes the root plus nine children and stores them without checks.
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // root. The addView below does the adding and requires a non-null parent.
        View root = inflater.inflate(R.layout.nav_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavBarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups are sequential. For example, if notification_dot is missing, the first six
        // succeed and id is left at notification_dot. right_action_container and right_action_icon
        // are then never searched.
        missingId: {
            id = R.id.left_action_container;
            // findChildViewById searches only beneath rootView's children, so a root that itself
            // carried this id would not be found.
            ConstraintLayout leftActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftActionContainer == null) {
                break missingId;
            }

            id = R.id.left_action_icon;
            ImageView leftActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftActionIcon == null) {
                break missingId;
            }

            id = R.id.navbar_container;
            // navbar_container and the other ConstraintLayout children are descendants, and
            // therefore separate views from rootView.
            ConstraintLayout navbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (navbarContainer == null) {
                break missingId;
            }

            id = R.id.navbar_text;
            TextView navbarText = ViewBindings.findChildViewById(rootView, id);
            if (navbarText == null) {
                break missingId;
            }

            id = R.id.navbar_text_container;
            ConstraintLayout navbarTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (navbarTextContainer == null) {
                break missingId;
            }

            id = R.id.navbar_top_layout;
            ConstraintLayout navbarTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (navbarTopLayout == null) {
                break missingId;
            }

            id = R.id.notification_dot;
            ImageView notificationDot = ViewBindings.findChildViewById(rootView, id);
            if (notificationDot == null) {
                break missingId;
            }

            id = R.id.right_action_container;
            ConstraintLayout rightActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightActionContainer == null) {
                break missingId;
            }

            id = R.id.right_action_icon;
            ImageView rightActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightActionIcon == null) {
                break missingId;
            }

            // The final cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new NavBarBinding((ConstraintLayout) rootView, leftActionContainer,
                    leftActionIcon, navbarContainer, navbarText, navbarTextContainer,
                    navbarTopLayout, notificationDot, rightActionContainer, rightActionIcon);
        }
        // Builds a readable package:type/entry name for the message from the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
