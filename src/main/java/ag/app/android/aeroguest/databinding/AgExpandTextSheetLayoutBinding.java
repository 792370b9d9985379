/*
 * Binds the expandable text sheet layout. inflate builds the tree, and bind finds a NavBar and two
 * TextViews under a ConstraintLayout root, then stores all four. If any of the three ids is
 * absent, bind throws a NullPointerException naming the first one missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgExpandTextSheetLayoutBinding implements ViewBinding {

    public final NavBar expandSheetNavBar;

    public final TextView expandSheetText;

    public final TextView expandSheetTitle;

    public final ConstraintLayout rootView;

    /**
     * expandSheetText and expandSheetTitle are adjacent TextView parameters, so swapping them in
     * bind's call would compile and bind each field to the other view.
     */
    public AgExpandTextSheetLayoutBinding(ConstraintLayout rootView,
                                           NavBar expandSheetNavBar,
                                           TextView expandSheetText,
                                           TextView expandSheetTitle) {
        this.rootView = rootView;
        this.expandSheetNavBar = expandSheetNavBar;
        this.expandSheetText = expandSheetText;
        this.expandSheetTitle = expandSheetTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgExpandTextSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgExpandTextSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The root is attached on the next lines when
        // requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.ag_expand_text_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgExpandTextSheetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The order is nav bar, text, title, and id keeps the failed step. If both text and title
        // are missing, the text id is the one reported.
        missingId: {
            id = R.id.expand_sheet_nav_bar;
            NavBar expandSheetNavBar = ViewBindings.findChildViewById(rootView, id);
            if (expandSheetNavBar == null) {
                break missingId;
            }

            id = R.id.expand_sheet_text;
            TextView expandSheetText = ViewBindings.findChildViewById(rootView, id);
            if (expandSheetText == null) {
                break missingId;
            }

            id = R.id.expand_sheet_title;
            TextView expandSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (expandSheetTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups found a view. The cast needs a ConstraintLayout
            // root and throws ClassCastException otherwise.
            return new AgExpandTextSheetLayoutBinding((ConstraintLayout) rootView,
                    expandSheetNavBar, expandSheetText, expandSheetTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
