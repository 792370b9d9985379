/*
 * Binds the add card sheet layout. inflate builds it, and bind finds three descendants (a
 * FrameLayout, a plain View and a ConstraintLayout), then stores them with the ConstraintLayout
 * root. A missing id makes bind throw a NullPointerException that names it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the add card sheet's views.
 */
public final class AddCardSheetFragmentLayoutBinding implements ViewBinding {

    public final FrameLayout addCardSheetFrameLayout;

    /**
     * Looked up as a plain View, so bind accepts any view class under this id.
     */
    public final View drag;

    public final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout found below the root; it is a different view from rootView even
     * though both have the same type.
     */
    public final ConstraintLayout parentLayout;

    /**
     * The first and last parameters are both ConstraintLayout, so swapping rootView and
     * parentLayout would still compile.
     */
    public AddCardSheetFragmentLayoutBinding(ConstraintLayout rootView,
                                              FrameLayout addCardSheetFrameLayout,
                                              View drag,
                                              ConstraintLayout parentLayout) {
        this.rootView = rootView;
        this.addCardSheetFrameLayout = addCardSheetFrameLayout;
        this.drag = drag;
        this.parentLayout = parentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardSheetFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCardSheetFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. When attachToParent is true, the next line adds
        // the root itself, which needs a non-null parent.
        View root = inflater.inflate(R.layout.add_card_sheet_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCardSheetFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first view not found, in the
        // order add_card_sheet_frame_layout, drag, parent_layout.
        missingId: {
            id = R.id.add_card_sheet_frame_layout;
            FrameLayout addCardSheetFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (addCardSheetFrameLayout == null) {
                break missingId;
            }

            id = R.id.drag;
            View drag = ViewBindings.findChildViewById(rootView, id);
            if (drag == null) {
                break missingId;
            }

            id = R.id.parent_layout;
            ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            return new AddCardSheetFragmentLayoutBinding((ConstraintLayout) rootView,
                    addCardSheetFrameLayout, drag, parentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
