/*
 * Binds the opening_hour_time_item_layout layout's four text views under a ConstraintLayout root:
 * the closed text, the end time, a text named space and the start time. bind looks them up in that
 * order and builds the binding through the five-argument constructor so the root is recorded. If
 * any is missing, it throws a NullPointerException naming the first absent id, and the lookups
 * after it are skipped.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpeningHourTimeItemLayoutBinding implements ViewBinding {
    /**
     * Assigned only by the five-argument constructor, after delegation stores the children.
     */
    private ConstraintLayout rootView;

    public final TextView closedText;
    public final TextView endTime;
    public final TextView space;
    public final TextView startTime;

    /**
     * Stores the four children without checks; no root is derived here.
     */
    public OpeningHourTimeItemLayoutBinding(@NonNull TextView closedText, @NonNull TextView endTime, @NonNull TextView space, @NonNull TextView startTime) {
        this.closedText = closedText;
        this.endTime = endTime;
        this.space = space;
        this.startTime = startTime;
    }

    public OpeningHourTimeItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView closedText, @NonNull TextView endTime, @NonNull TextView space,
            @NonNull TextView startTime) {
        this(closedText, endTime, space, startTime);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpeningHourTimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpeningHourTimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the inflater never attaches the root. The addView below does so
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.opening_hour_time_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpeningHourTimeItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // For example, with end_time missing, id is left on end_time, and space and start_time are
        // not searched.
        missingId: {
            id = R.id.closed_text;
            TextView closedText = ViewBindings.findChildViewById(rootView, id);
            if (closedText == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.space;
            // space is bound as a TextView, so a view of another type under this id throws
            // ClassCastException.
            TextView space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last check before the binding is returned.
            return new OpeningHourTimeItemLayoutBinding((ConstraintLayout) rootView, closedText,
                    endTime, space, startTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
