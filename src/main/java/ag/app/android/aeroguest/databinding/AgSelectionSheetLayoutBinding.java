/*
 * Binds the selection sheet layout. inflate builds it, and bind finds a NavBar and an
 * AgRecyclerView under a ConstraintLayout root, failing with a NullPointerException that names the
 * first id missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AgSelectionSheetLayoutBinding implements ViewBinding {

    public final NavBar navBar;

    /**
     * Typed as AgRecyclerView rather than a plain RecyclerView, so a view with this id whose class
     * is not an AgRecyclerView fails bind with ClassCastException.
     */
    public final AgRecyclerView selectionItemList;

    public final ConstraintLayout rootView;

    public AgSelectionSheetLayoutBinding(ConstraintLayout rootView,
                                          NavBar navBar,
                                          AgRecyclerView selectionItemList) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.selectionItemList = selectionItemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgSelectionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgSelectionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params. Attaching happens below when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ag_selection_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgSelectionSheetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // nav_bar is checked first, so when both are missing the message names nav_bar.
        missingId: {
            id = R.id.nav_bar;
            NavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.selection_item_list;
            AgRecyclerView selectionItemList = ViewBindings.findChildViewById(rootView, id);
            if (selectionItemList == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The root cast throws ClassCastException if
            // the top element is not a ConstraintLayout.
            return new AgSelectionSheetLayoutBinding((ConstraintLayout) rootView, navBar,
                    selectionItemList);
        }
        // getResourceName renders the failing id as a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
