/*
 * Binds the receipts activity layout, whose root is a navigation drawer. Inside the root are a
 * content container, a drawer layout, a frame for fragments, a nav bar and a printer layout.
 * Callers either inflate the layout, optionally attaching it to a parent, or pass an existing root
 * to bind. bind resolves the five children in order and throws on the first missing one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgNavigationDrawer;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptsActivityBinding implements ViewBinding {
  @NonNull
  public final AgNavigationDrawer rootView;

  @NonNull
  public final ConstraintLayout activityContent;

  /**
   * Typed like the root but filled by an id lookup in bind, separate from the root argument.
   */
  @NonNull
  public final AgNavigationDrawer drawerLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RelativeLayout printerLayout;

  /**
   * Stores the resolved views unchanged; it does not check that the root and drawerLayout relate
   * in any way.
   */
  public ReceiptsActivityBinding(@NonNull AgNavigationDrawer rootView,
      @NonNull ConstraintLayout activityContent, @NonNull AgNavigationDrawer drawerLayout,
      @NonNull FrameLayout fragmentLayout, @NonNull NavBar navBar,
      @NonNull RelativeLayout printerLayout) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.drawerLayout = drawerLayout;
    this.fragmentLayout = fragmentLayout;
    this.navBar = navBar;
    this.printerLayout = printerLayout;
  }

  @Override
  @NonNull
  public AgNavigationDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptsActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields layout params from the parent while
    // returning the inflated root itself.
    View root = inflater.inflate(R.layout.receipts_activity, parent, false);
    // The parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of the block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.activity_content;
      ConstraintLayout activityContent = ViewBindings.findChildViewById(rootView, id);
      if (activityContent == null) {
        break missingId;
      }

      // Looked up by id like the other children even though the root is also an
      // AgNavigationDrawer; if this id is absent, bind fails.
      id = R.id.drawer_layout;
      AgNavigationDrawer drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.printer_layout;
      RelativeLayout printerLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerLayout == null) {
        break missingId;
      }

      // The root must be an AgNavigationDrawer for this cast, or a ClassCastException follows
      // after all five lookups have succeeded.
      return new ReceiptsActivityBinding((AgNavigationDrawer) rootView, activityContent,
          drawerLayout, fragmentLayout, navBar, printerLayout);
    }
    // Turns the failing id into its resource name and throws NullPointerException with that name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
