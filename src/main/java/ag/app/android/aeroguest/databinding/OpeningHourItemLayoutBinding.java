/*
 * Binds the opening_hour_item_layout layout's day text and LinearLayout hour container under a
 * ConstraintLayout root. bind requires both children, day first, and builds the binding through
 * the three-argument constructor so the root is kept. A missing child makes it throw a
 * NullPointerException naming that id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpeningHourItemLayoutBinding implements ViewBinding {
    /**
     * Set only by the three-argument constructor.
     */
    private ConstraintLayout rootView;

    public final TextView day;
    public final LinearLayout hourContainer;

    public OpeningHourItemLayoutBinding(@NonNull TextView day, @NonNull LinearLayout hourContainer) {
        this.day = day;
        this.hourContainer = hourContainer;
    }

    public OpeningHourItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
            @NonNull LinearLayout hourContainer) {
        this(day, hourContainer);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpeningHourItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpeningHourItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.opening_hour_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpeningHourItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // day is searched first, so if both children are missing the error names day, not
        // hour_container.
        missingId: {
            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour_container;
            // hourContainer is typed LinearLayout; a view of another type with this id throws
            // ClassCastException here.
            LinearLayout hourContainer = ViewBindings.findChildViewById(rootView, id);
            if (hourContainer == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new OpeningHourItemLayoutBinding((ConstraintLayout) rootView, day,
                    hourContainer);
        }
        // Formats the failed id as its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
