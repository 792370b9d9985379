package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fields are typed only as View and ViewGroup, so callers must cast before using widget-specific
 * methods.
 */
public final class RequestListFragmentBinding {
  public final ViewGroup rootView;

  public final View progressBar;

  public final View recyclerView;

  public final ViewGroup swipeToRefresh;

  public RequestListFragmentBinding(final ViewGroup rootView, final View progressBar,
      final View recyclerView, final ViewGroup swipeToRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }
}
