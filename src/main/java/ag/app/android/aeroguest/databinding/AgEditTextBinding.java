package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds an edit text component: the root layout, the EditText itself, a floating label, an icon
 * and a separate blocking view.
 */
public final class AgEditTextBinding {
    public final View agEditTextBlockingView;

    public final ImageView agEditTextIcon;

    public final EditText editText;

    public final TextView floatingLabel;

    public final ConstraintLayout rootView;

    /**
     * Each argument goes to the field of the same name with no null check.
     */
    public AgEditTextBinding(ConstraintLayout rootView,
                              View agEditTextBlockingView,
                              ImageView agEditTextIcon,
                              EditText editText,
                              TextView floatingLabel) {
        this.rootView = rootView;
        this.agEditTextBlockingView = agEditTextBlockingView;
        this.agEditTextIcon = agEditTextIcon;
        this.editText = editText;
        this.floatingLabel = floatingLabel;
    }


}
