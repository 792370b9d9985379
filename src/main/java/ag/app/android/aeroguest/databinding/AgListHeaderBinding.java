package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class AgListHeaderBinding {

    public final TextView headerListText;

    public final LinearLayout rootView;

    public AgListHeaderBinding(LinearLayout rootView,
                                TextView headerListText) {
        this.rootView = rootView;
        this.headerListText = headerListText;
    }


    /**
     * Passing false keeps the header detached while still taking its layout params from the
     * RecyclerView, which attaches item views itself.
     */
    public static AgListHeaderBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {

        View inflate = layoutInflater.inflate(R.layout.ag_list_header, recyclerView, false);
        int id = R.id.header_list_text;
        // The text view is required. If the inflated layout lacks it, this throws a
        // NullPointerException naming the missing ID's resource name rather than returning a
        // half-filled binding.
        TextView textView = (TextView) ViewBindings.findChildViewById(id, inflate);
        if (textView != null)
            return new AgListHeaderBinding((LinearLayout) inflate, textView);

        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
