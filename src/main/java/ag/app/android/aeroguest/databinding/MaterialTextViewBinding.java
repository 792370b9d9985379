/*
 * Binds the material_text_view layout's six child views to typed fields. The inflate overloads
 * inflate the layout and hand the root to bind, which looks up the children by id in order. Once
 * all are found, bind builds the binding through the seven-argument constructor so the root is
 * recorded. If any lookup fails, bind throws a NullPointerException naming that id instead of
 * returning.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaterialTextViewBinding implements ViewBinding {
    /**
     * Set by the seven-argument constructor, which bind uses; the six-argument constructor does
     * not assign it.
     */
    private ConstraintLayout rootView;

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

    public MaterialTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView hintText, @NonNull TextView input, @NonNull CardView readMore,
            @NonNull TextView readMoreText, @NonNull ConstraintLayout topLevelLayout) {
        // The delegated constructor stores the children before the root is recorded here.
        this(arrow, hintText, input, readMore, readMoreText, topLevelLayout);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialTextViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent contributes only layout params. Attaching is done
        // separately below and requires a non-null parent.
        View root = inflater.inflate(R.layout.material_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialTextViewBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id pointing at the missing view
        // and the lookups after it are skipped. For example, if the read_more CardView is absent,
        // the message names read_more.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.input;
            // input is bound as a plain TextView here; a widget of an incompatible type under this
            // id throws ClassCastException.
            TextView input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.read_more;
            CardView readMore = ViewBindings.findChildViewById(rootView, id);
            if (readMore == null) {
                break missingId;
            }

            id = R.id.read_more_text;
            TextView readMoreText = ViewBindings.findChildViewById(rootView, id);
            if (readMoreText == null) {
                break missingId;
            }

            id = R.id.top_level_layout;
            ConstraintLayout topLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLevelLayout == null) {
                break missingId;
            }

            return new MaterialTextViewBinding((ConstraintLayout) rootView, arrow, hintText, input,
                    readMore, readMoreText, topLevelLayout);
        }
        // The message uses the package:type/entry name from getResourceName rather than the raw
        // integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
