/*
 * Binds stay_fragment_layout: a CoordinatorLayout root holding a ViewPager2 of stays, a
 * SwipeRefreshLayout and a TabLayout. inflate builds the tree and calls bind. bind looks up the
 * pager, the refresh layout and the tab bar in that order and passes them to the constructor. This
 * binding only stores the three views and does not connect the tabs to the pager pages.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class StayFragmentLayoutBinding implements ViewBinding {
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StayFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StayFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; the addView needs a non-null parent.
    View root = inflater.inflate(R.layout.stay_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StayFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath each child of the root, so a pager nested inside the
      // swipe layout is still found.
      id = R.id.stays_view_pager;
      ViewPager2 staysViewPager = ViewBindings.findChildViewById(rootView, id);
      if (staysViewPager == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new StayFragmentLayoutBinding((CoordinatorLayout) rootView, staysViewPager,
          swipeToRefresh, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
