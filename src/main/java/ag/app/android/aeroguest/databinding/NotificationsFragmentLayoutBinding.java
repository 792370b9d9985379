/*
 * Binds the notifications_fragment_layout layout under a ConstraintLayout root: a
 * VeilRecyclerFrameView list, a RelativeLayout loader holder and a Lottie animation view. bind
 * also requires a descendant with the layout id, but that view is not kept as a field; it only
 * feeds the four-argument constructor's guess at the root. bind goes through the five-argument
 * constructor, which then overwrites the guess with the inflated root. A missing child, including
 * the layout one, makes bind throw a NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class NotificationsFragmentLayoutBinding implements ViewBinding {
    /**
     * Assigned first by the parent-based guess, then by the explicit root in the five-argument
     * constructor.
     */
    private ConstraintLayout rootView;

    public final VeilRecyclerFrameView notificationsList;
    public final RelativeLayout notificationsLoaderLayout;
    public final LottieAnimationView notificationsLottieLoader;

    public NotificationsFragmentLayoutBinding(@NonNull ConstraintLayout layout, @NonNull VeilRecyclerFrameView notificationsList, @NonNull RelativeLayout notificationsLoaderLayout, @NonNull LottieAnimationView notificationsLottieLoader) {
        // Uses layout's parent when it is a ConstraintLayout, else layout itself. A detached
        // layout has a null parent and becomes the root.
        this.rootView = layout.getParent() instanceof ConstraintLayout
                ? (ConstraintLayout) layout.getParent() : layout;
        this.notificationsList = notificationsList;
        this.notificationsLoaderLayout = notificationsLoaderLayout;
        this.notificationsLottieLoader = notificationsLottieLoader;
    }

    public NotificationsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull VeilRecyclerFrameView notificationsList,
            @NonNull RelativeLayout notificationsLoaderLayout,
            @NonNull LottieAnimationView notificationsLottieLoader) {
        this(layout, notificationsList, notificationsLoaderLayout, notificationsLottieLoader);
        // Replaces the guess, so a binding from bind returns exactly the view bind was given, not
        // layout's parent.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notifications_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search starts at rootView's children, so this must be a descendant with the
            // layout id. A root that itself carried that id would not satisfy it.
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.notifications_list;
            VeilRecyclerFrameView notificationsList = ViewBindings.findChildViewById(rootView, id);
            if (notificationsList == null) {
                break missingId;
            }

            id = R.id.notifications_loader_layout;
            RelativeLayout notificationsLoaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationsLoaderLayout == null) {
                break missingId;
            }

            id = R.id.notifications_lottie_loader;
            LottieAnimationView notificationsLottieLoader = ViewBindings.findChildViewById(rootView, id);
            if (notificationsLottieLoader == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException for a root of another type.
            return new NotificationsFragmentLayoutBinding((ConstraintLayout) rootView, layout,
                    notificationsList, notificationsLoaderLayout, notificationsLottieLoader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
