package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Minibar screen: header and main text, a LinearLayout container, a scroll view and one AgButton.
 * The fields are final and set once.
 */
public final class MinibarLayoutBinding {
    public final AgButton button;
    public final LinearLayout minibarContainer;
    public final TextView minibarHeaderText;
    public final TextView minibarMainText;
    public final NestedScrollView scrollView;

    public MinibarLayoutBinding(@NonNull ConstraintLayout layout, @NonNull AgButton button, @NonNull LinearLayout minibarContainer, @NonNull TextView minibarHeaderText, @NonNull TextView minibarMainText, @NonNull NestedScrollView scrollView) {
        this.button = button;
        this.minibarContainer = minibarContainer;
        this.minibarHeaderText = minibarHeaderText;
        this.minibarMainText = minibarMainText;
        this.scrollView = scrollView;
    }
}
