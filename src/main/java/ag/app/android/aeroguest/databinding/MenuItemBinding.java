/*
 * Binds the menu_item layout's two text views, description and header, to fields. inflate hands
 * the inflated root to bind, which requires both children and records the ConstraintLayout root
 * through the three-argument constructor. If one child is missing, bind throws a
 * NullPointerException naming that id.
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

public final class MenuItemBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public final TextView description;
    public final TextView header;

    /**
     * Sets the two children only. The root field is filled by the overload below, which bind
     * calls.
     */
    public MenuItemBinding(@NonNull TextView description, @NonNull TextView header) {
        this.description = description;
        this.header = header;
    }

    public MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
            @NonNull TextView header) {
        this(description, header);
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root. When attachToParent is true the root is added
        // with addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        int id;
        // description is looked up before header, so when both are absent the error names
        // description.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new MenuItemBinding((ConstraintLayout) rootView, description, header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
