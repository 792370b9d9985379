package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Counterpart of the edit-text binding whose input is a TextView, not an EditText. It also holds a
 * readMore card with its own text.
 */
public final class MaterialTextViewBinding {
    public final ImageView arrow;
    public final TextView hintText;
    public final TextView input;
    public final CardView readMore;
    public final TextView readMoreText;
    public final ConstraintLayout topLevelLayout;

    public MaterialTextViewBinding(@NonNull ImageView arrow, @NonNull TextView hintText, @NonNull TextView input, @NonNull CardView readMore, @NonNull TextView readMoreText, @NonNull ConstraintLayout topLevelLayout) {
        this.arrow = arrow;
        this.hintText = hintText;
        this.input = input;
        this.readMore = readMore;
        this.readMoreText = readMoreText;
        this.topLevelLayout = topLevelLayout;
    }
}
