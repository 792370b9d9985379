package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * The message list is a VeilRecyclerFrameView, a list that can show placeholder veils while
 * loading. swipeToRefresh provides pull-to-refresh.
 */
public final class MessagesFragmentLayoutBinding {
    public final VeilRecyclerFrameView conversationList;
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeToRefresh;

    public MessagesFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull VeilRecyclerFrameView conversationList, @NonNull SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.conversationList = conversationList;
        this.swipeToRefresh = swipeToRefresh;
    }
}
