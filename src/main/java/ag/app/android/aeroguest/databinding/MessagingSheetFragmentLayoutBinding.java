/*
 * Binds the messaging_sheet_fragment_layout layout, rooted at a RelativeLayout, to seven child
 * views, including a FrameLayout container, a progress bar and a NavBar. The inflate overloads
 * inflate the layout and funnel into bind. bind looks the children up by id in declaration order
 * and builds the binding only when all seven are present. The first missing id ends the lookups
 * and is named in a thrown NullPointerException. getRoot returns the RelativeLayout passed in as
 * layout.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessagingSheetFragmentLayoutBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind fills it by casting, so the layout's top element must be a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout layout;

    public final TextView firstRequest;
    public final TextView firstRequestInfo;
    /**
     * firstRequestLayout is a RelativeLayout of its own. It is found as a descendant, so it is a
     * different view from the root.
     */
    public final RelativeLayout firstRequestLayout;
    public final FrameLayout fragmentContainer;
    public final ProgressBar requestsProgressbar;
    public final NavBar sheetNavBar;
    public final ConstraintLayout topLayout;

    /**
     * Copies the eight references with no checks; bind is the path that checks them first.
     */
    public MessagingSheetFragmentLayoutBinding(@NonNull RelativeLayout layout, @NonNull TextView firstRequest, @NonNull TextView firstRequestInfo, @NonNull RelativeLayout firstRequestLayout, @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar requestsProgressbar, @NonNull NavBar sheetNavBar, @NonNull ConstraintLayout topLayout) {
        this.layout = layout;
        this.firstRequest = firstRequest;
        this.firstRequestInfo = firstRequestInfo;
        this.firstRequestLayout = firstRequestLayout;
        this.fragmentContainer = fragmentContainer;
        this.requestsProgressbar = requestsProgressbar;
        this.sheetNavBar = sheetNavBar;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return layout;
    }

    @NonNull
    public static MessagingSheetFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagingSheetFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means parent only shapes the layout params. The optional addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.messaging_sheet_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagingSheetFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If fragment_container is missing, id holds it,
        // requests_progressbar and the two lookups after it never run, and the error names
        // fragment_container.
        missingId: {
            id = R.id.first_request;
            TextView firstRequest = ViewBindings.findChildViewById(rootView, id);
            if (firstRequest == null) {
                break missingId;
            }

            id = R.id.first_request_info;
            TextView firstRequestInfo = ViewBindings.findChildViewById(rootView, id);
            if (firstRequestInfo == null) {
                break missingId;
            }

            id = R.id.first_request_layout;
            RelativeLayout firstRequestLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRequestLayout == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.requests_progressbar;
            ProgressBar requestsProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (requestsProgressbar == null) {
                break missingId;
            }

            id = R.id.sheet_nav_bar;
            NavBar sheetNavBar = ViewBindings.findChildViewById(rootView, id);
            if (sheetNavBar == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the root is another type, even
            // after all lookups have passed.
            return new MessagingSheetFragmentLayoutBinding((RelativeLayout) rootView, firstRequest,
                    firstRequestInfo, firstRequestLayout, fragmentContainer, requestsProgressbar,
                    sheetNavBar, topLayout);
        }
        // getResourceName may throw Resources.NotFoundException for an id these resources do not
        // contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
