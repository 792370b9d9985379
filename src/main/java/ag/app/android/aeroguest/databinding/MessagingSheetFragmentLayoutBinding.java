package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the messaging sheet: a NavBar, a FrameLayout for child fragments, the first-request
 * texts in their own layout, and a progress bar for requests.
 */
public final class MessagingSheetFragmentLayoutBinding {
    public final TextView firstRequest;
    public final TextView firstRequestInfo;
    public final RelativeLayout firstRequestLayout;
    public final FrameLayout fragmentContainer;
    public final ProgressBar requestsProgressbar;
    public final NavBar sheetNavBar;
    public final ConstraintLayout topLayout;

    /**
     * The first argument is a RelativeLayout root, and the stored views start with firstRequest.
     * All arguments are required non-null.
     */
    public MessagingSheetFragmentLayoutBinding(@NonNull RelativeLayout layout, @NonNull TextView firstRequest, @NonNull TextView firstRequestInfo, @NonNull RelativeLayout firstRequestLayout, @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar requestsProgressbar, @NonNull NavBar sheetNavBar, @NonNull ConstraintLayout topLayout) {
        this.firstRequest = firstRequest;
        this.firstRequestInfo = firstRequestInfo;
        this.firstRequestLayout = firstRequestLayout;
        this.fragmentContainer = fragmentContainer;
        this.requestsProgressbar = requestsProgressbar;
        this.sheetNavBar = sheetNavBar;
        this.topLayout = topLayout;
    }
}
