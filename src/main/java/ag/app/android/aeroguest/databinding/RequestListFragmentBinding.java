/*
 * Binds the request list fragment layout and exposes its root, progress bar, recycler view and
 * swipe-to-refresh container as generic View and ViewGroup references, so callers cast them to
 * concrete widget types. inflate inflates the layout unattached, attaches it if asked, and calls
 * bind. bind requires all three children and throws NullPointerException naming the first one
 * missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequestListFragmentBinding implements ViewBinding {
  public final ViewGroup rootView;

  public final View progressBar;

  public final View recyclerView;

  /**
   * Because this is typed ViewGroup, the view under swipe_to_refresh must be a ViewGroup, or the
   * assignment in bind throws ClassCastException.
   */
  public final ViewGroup swipeToRefresh;

  public RequestListFragmentBinding(final ViewGroup rootView, final View progressBar,
      final View recyclerView, final ViewGroup swipeToRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.request_list_fragment, parent, false);
    // With this flag set, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block reports the view that was not
    // found.
    missingId: {
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      ViewGroup swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Any ViewGroup root passes this cast; a root that is not a ViewGroup throws
      // ClassCastException.
      return new RequestListFragmentBinding((ViewGroup) rootView, progressBar, recyclerView,
          swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
