/*
 * Binds the minibar_layout layout: an AgButton, a LinearLayout container, two header texts and a
 * NestedScrollView under a ConstraintLayout root. bind looks the five children up by id in order
 * and constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id not found. The inflate overloads differ only in whether a parent supplies
 * layout params and receives the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MinibarLayoutBinding implements ViewBinding {
    /**
     * Root returned by getRoot, set from the view bind receives and cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layout;

    public final AgButton button;
    public final LinearLayout minibarContainer;
    public final TextView minibarHeaderText;
    public final TextView minibarMainText;
    public final NestedScrollView scrollView;

    /**
     * No checks happen here; bind performs the lookups before calling.
     */
    public MinibarLayoutBinding(@NonNull ConstraintLayout layout, @NonNull AgButton button, @NonNull LinearLayout minibarContainer, @NonNull TextView minibarHeaderText, @NonNull TextView minibarMainText, @NonNull NestedScrollView scrollView) {
        this.layout = layout;
        this.button = button;
        this.minibarContainer = minibarContainer;
        this.minibarHeaderText = minibarHeaderText;
        this.minibarMainText = minibarMainText;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return layout;
    }

    @NonNull
    public static MinibarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MinibarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root. When attachToParent is true, addView does, and it
        // throws NullPointerException on a null parent.
        View root = inflater.inflate(R.layout.minibar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinibarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every search, so leaving this block by break keeps the id that
        // failed. With minibar_container absent, the three later lookups are skipped and the
        // message names minibar_container.
        missingId: {
            id = R.id.button;
            AgButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.minibar_container;
            LinearLayout minibarContainer = ViewBindings.findChildViewById(rootView, id);
            if (minibarContainer == null) {
                break missingId;
            }

            id = R.id.minibar_header_text;
            TextView minibarHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (minibarHeaderText == null) {
                break missingId;
            }

            id = R.id.minibar_main_text;
            TextView minibarMainText = ViewBindings.findChildViewById(rootView, id);
            if (minibarMainText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // A ClassCastException here means the root is not a ConstraintLayout, even though all
            // five children were found.
            return new MinibarLayoutBinding((ConstraintLayout) rootView, button, minibarContainer,
                    minibarHeaderText, minibarMainText, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
