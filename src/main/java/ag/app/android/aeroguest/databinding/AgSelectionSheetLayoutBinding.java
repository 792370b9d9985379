package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a selection sheet made of a NavBar and an AgRecyclerView holding the selection items.
 */
public final class AgSelectionSheetLayoutBinding {

    public final NavBar navBar;

    public final AgRecyclerView selectionItemList;

    public final ConstraintLayout rootView;

    public AgSelectionSheetLayoutBinding(ConstraintLayout rootView,
                                          NavBar navBar,
                                          AgRecyclerView selectionItemList) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.selectionItemList = selectionItemList;
    }


}
