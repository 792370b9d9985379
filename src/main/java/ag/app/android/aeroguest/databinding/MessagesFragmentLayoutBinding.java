/*
 * Binds the messages_fragment_layout layout to a VeilRecyclerFrameView list and a
 * SwipeRefreshLayout, held under a ConstraintLayout root. Inflating goes through bind, which looks
 * up conversation_list and then swipe_to_refresh. bind throws a NullPointerException naming the
 * first of them that is missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilRecyclerFrameView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MessagesFragmentLayoutBinding implements ViewBinding {
    public final VeilRecyclerFrameView conversationList;
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * Takes the root and both children already resolved; nothing is looked up or checked here.
     */
    public MessagesFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull VeilRecyclerFrameView conversationList, @NonNull SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.conversationList = conversationList;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent serves only for layout params. Attaching is a separate
        // addView and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.messages_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagesFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.conversation_list;
            // The search covers the descendants of rootView's children, so the list can sit deeper
            // than one level. The view found is cast to VeilRecyclerFrameView.
            VeilRecyclerFrameView conversationList = ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
            return new MessagesFragmentLayoutBinding((ConstraintLayout) rootView, conversationList,
                    swipeToRefresh);
        }
        // Runs only after a break. The resource name of id makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
