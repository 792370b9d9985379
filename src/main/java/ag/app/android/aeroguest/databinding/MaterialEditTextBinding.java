package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.CheckMarkWithBubble;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Groups the parts of one text-input field: the EditText, its hint and error labels, a divider, an
 * arrow and a checkmark bubble.
 */
public final class MaterialEditTextBinding {
    public final View blockingView;
    public final CheckMarkWithBubble checkmark;
    public final TextView errorText;
    public final ImageView expandArrow;
    public final TextView hintText;
    public final EditText input;
    public final View materialDivider;
    public final ConstraintLayout topLevelLayout;

    /**
     * All eight views are required non-null. Each field keeps exactly the view passed in.
     */
    public MaterialEditTextBinding(@NonNull View blockingView, @NonNull CheckMarkWithBubble checkmark, @NonNull TextView errorText, @NonNull ImageView expandArrow, @NonNull TextView hintText, @NonNull EditText input, @NonNull View materialDivider, @NonNull ConstraintLayout topLevelLayout) {
        this.blockingView = blockingView;
        this.checkmark = checkmark;
        this.errorText = errorText;
        this.expandArrow = expandArrow;
        this.hintText = hintText;
        this.input = input;
        this.materialDivider = materialDivider;
        this.topLevelLayout = topLevelLayout;
    }
}
