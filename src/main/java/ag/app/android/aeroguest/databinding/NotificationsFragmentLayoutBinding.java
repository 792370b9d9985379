package ag.app.android.aeroguest.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * The notification list is a VeilRecyclerFrameView. A RelativeLayout and a LottieAnimationView are
 * bound beside it for the loading state.
 */
public final class NotificationsFragmentLayoutBinding {
    public final VeilRecyclerFrameView notificationsList;
    public final RelativeLayout notificationsLoaderLayout;
    public final LottieAnimationView notificationsLottieLoader;

    public NotificationsFragmentLayoutBinding(@NonNull ConstraintLayout layout, @NonNull VeilRecyclerFrameView notificationsList, @NonNull RelativeLayout notificationsLoaderLayout, @NonNull LottieAnimationView notificationsLottieLoader) {
        this.notificationsList = notificationsList;
        this.notificationsLoaderLayout = notificationsLoaderLayout;
        this.notificationsLottieLoader = notificationsLottieLoader;
    }
}
