/*
 * Gives typed access to the views of the hotel-rating layout: a scroll-view root holding a
 * blocking view, a comment field, a nav bar, a title, a rating layout and skip and submit buttons.
 * Callers either inflate the layout through one of the two inflate methods or wrap a tree that is
 * already inflated with bind. Both inflate methods end in bind. bind resolves the seven children
 * by id in a fixed order and stops at the first one it cannot find, so a returned instance has
 * every field set.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.HotelRatingLayout;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateHotelLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final EditText commentField;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView rateHotelTitle;

  @NonNull
  public final HotelRatingLayout ratingLayout;

  @NonNull
  public final AgButton skipButton;

  @NonNull
  public final AgButton submitButton;

  public RateHotelLayoutBinding(@NonNull NestedScrollView rootView, @NonNull View blockingView,
      @NonNull EditText commentField, @NonNull NavBar navBar, @NonNull TextView rateHotelTitle,
      @NonNull HotelRatingLayout ratingLayout, @NonNull AgButton skipButton,
      @NonNull AgButton submitButton) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.commentField = commentField;
    this.navBar = navBar;
    this.rateHotelTitle = rateHotelTitle;
    this.ratingLayout = ratingLayout;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateHotelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflater has no parent from which to build layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateHotelLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // left to the next step so that the inflated root itself is returned and handed to bind,
    // rather than the parent.
    View root = inflater.inflate(R.layout.rate_hotel_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException; the one-argument inflate avoids this by passing null together with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateHotelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being looked up, so after a break it names the view
    // that was missing. For example, if comment_field is absent, blocking_view is found first and
    // the break leaves id = R.id.comment_field for the message below.
    missingId: {
      id = R.id.blocking_view;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.comment_field;
      EditText commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rate_hotel_title;
      TextView rateHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateHotelTitle == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      HotelRatingLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AgButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AgButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException after all seven children have been found.
      return new RateHotelLayoutBinding((NestedScrollView) rootView, blockingView, commentField,
          navBar, rateHotelTitle, ratingLayout, skipButton, submitButton);
    }
    // Converts the failing id into its full resource name, so the exception text shows which view
    // was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
