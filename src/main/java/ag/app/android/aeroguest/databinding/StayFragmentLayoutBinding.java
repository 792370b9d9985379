package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the stays screen: tabs, a swipe-to-refresh wrapper and a ViewPager2 of stay pages inside a
 * CoordinatorLayout root.
 */
public final class StayFragmentLayoutBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 staysViewPager;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TabLayout tabContainer;

  public StayFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 staysViewPager, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TabLayout tabContainer) {
    this.rootView = rootView;
    this.staysViewPager = staysViewPager;
    this.swipeToRefresh = swipeToRefresh;
    this.tabContainer = tabContainer;
  }
}
