package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a sheet that shows a title and text together with a NavBar.
 */
public final class AgExpandTextSheetLayoutBinding {

    public final NavBar expandSheetNavBar;

    public final TextView expandSheetText;

    public final TextView expandSheetTitle;

    public final ConstraintLayout rootView;

    /**
     * expandSheetText and expandSheetTitle share a type, so the compiler does not check their
     * argument order.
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


}
