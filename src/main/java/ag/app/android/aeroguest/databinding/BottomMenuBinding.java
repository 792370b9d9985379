package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the bottom menu. It has one separate shadow View per section in addition to a
 * general shadow, and all of them are plain Views.
 */
public final class BottomMenuBinding {
  @NonNull
  public final ConstraintLayout bottomMenuConstraintLayout;

  @NonNull
  public final View bottomNavigationSeparator;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final View shadowBook;

  @NonNull
  public final View shadowInbox;

  @NonNull
  public final View shadowProfile;

  @NonNull
  public final View shadowTrips;

  /**
   * Only the listed child views are stored. Several arguments share the View type, so argument
   * order must match the field order exactly or views end up mixed.
   */
  public BottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomMenuConstraintLayout,
      @NonNull View bottomNavigationSeparator,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull NavBar navBar,
      @NonNull View shadow, @NonNull View shadowBook, @NonNull View shadowInbox,
      @NonNull View shadowProfile, @NonNull View shadowTrips) {
    this.bottomMenuConstraintLayout = bottomMenuConstraintLayout;
    this.bottomNavigationSeparator = bottomNavigationSeparator;
    this.bottomNavigationView = bottomNavigationView;
    this.navBar = navBar;
    this.shadow = shadow;
    this.shadowBook = shadowBook;
    this.shadowInbox = shadowInbox;
    this.shadowProfile = shadowProfile;
    this.shadowTrips = shadowTrips;
  }

}
