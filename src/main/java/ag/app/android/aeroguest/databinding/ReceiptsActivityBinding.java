package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgNavigationDrawer;
import ag.app.android.view.Components.NavBar;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the receipts screen's drawer, content area, fragment frame, nav bar and printer layout.
 * All fields are final and fixed at construction.
 */
public final class ReceiptsActivityBinding {
  @NonNull
  public final ConstraintLayout activityContent;

  @NonNull
  public final AgNavigationDrawer drawerLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RelativeLayout printerLayout;

  /**
   * rootView and drawerLayout are both AgNavigationDrawer, so swapping those two arguments still
   * compiles.
   */
  public ReceiptsActivityBinding(@NonNull AgNavigationDrawer rootView,
      @NonNull ConstraintLayout activityContent, @NonNull AgNavigationDrawer drawerLayout,
      @NonNull FrameLayout fragmentLayout, @NonNull NavBar navBar,
      @NonNull RelativeLayout printerLayout) {
    this.activityContent = activityContent;
    this.drawerLayout = drawerLayout;
    this.fragmentLayout = fragmentLayout;
    this.navBar = navBar;
    this.printerLayout = printerLayout;
  }
}
