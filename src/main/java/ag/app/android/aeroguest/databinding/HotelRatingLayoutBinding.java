/*
 * Binds R.layout.hotel_rating_layout to five StarButton children under a ConstraintLayout root.
 * inflate() builds the tree and hands its root to bind(), which finds the buttons and calls the
 * rooted constructor; that constructor chains to the views-only one and then stores the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.StarButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class HotelRatingLayoutBinding implements ViewBinding {
  /**
   * Non-final because only the rooted constructor sets it, after chaining.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final StarButton five;

  @NonNull
  public final StarButton four;

  @NonNull
  public final StarButton one;

  @NonNull
  public final StarButton three;

  @NonNull
  public final StarButton two;

  /**
   * Parameters follow alphabetical name order, five, four, one, three, two, not numeric order; all
   * share one type, so passing them as one to five compiles but binds the wrong buttons.
   */
  public HotelRatingLayoutBinding(@NonNull StarButton five, @NonNull StarButton four,
      @NonNull StarButton one, @NonNull StarButton three, @NonNull StarButton two) {
    this.five = five;
    this.four = four;
    this.one = one;
    this.three = three;
    this.two = two;
  }

  public HotelRatingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull StarButton five,
      @NonNull StarButton four, @NonNull StarButton one, @NonNull StarButton three,
      @NonNull StarButton two) {
    this(five, four, one, three, two);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root with LayoutParams made for parent; addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.hotel_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelRatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups also run five, four, one, three, two; if one and two are both missing, one is
    // checked first and its ID is reported.
    missingId: {
      id = R.id.five;
      StarButton five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      StarButton four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.one;
      StarButton one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.three;
      StarButton three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      StarButton two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotelRatingLayoutBinding((ConstraintLayout) rootView, five, four, one, three, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
