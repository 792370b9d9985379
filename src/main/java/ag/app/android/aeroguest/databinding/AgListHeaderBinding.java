/*
 * Binds the list header layout, a LinearLayout root holding one TextView. Besides the usual
 * inflate and bind pair, there is an inflate overload taking a RecyclerView, which does its own
 * lookup instead of calling bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgListHeaderBinding implements ViewBinding {

    public final TextView headerListText;

    /**
     * Returned by getRoot and set from the cast root in either inflate path.
     */
    public final LinearLayout rootView;

    public AgListHeaderBinding(LinearLayout rootView,
                                TextView headerListText) {
        this.rootView = rootView;
        this.headerListText = headerListText;
    }


    /**
     * Inflates with recyclerView as parent for layout params but never attaches, then checks
     * header_list_text itself. A change to bind's checks is not seen by this path.
     */
    public static AgListHeaderBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        View inflate = layoutInflater.inflate(R.layout.ag_list_header, recyclerView, false);
        int id = R.id.header_list_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (textView != null)
            return new AgListHeaderBinding((LinearLayout) inflate, textView);

        // Fails the same way as bind: the missing id's resource name goes into a
        // NullPointerException.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Unlike the RecyclerView overload, this one can attach the root, and it needs a non-null
     * parent to do so.
     */
    @NonNull
    public static AgListHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ag_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgListHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_list_text;
            TextView headerListText = ViewBindings.findChildViewById(rootView, id);
            if (headerListText == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a LinearLayout, unlike most bindings
            // here, which expect a ConstraintLayout.
            return new AgListHeaderBinding((LinearLayout) rootView, headerListText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
