/*
 * Wraps the toggle_button layout: an activation indicator image, a card view and an indicator
 * layout, plus the ConstraintLayout root. bind finds the three children in order and, when all
 * exist, calls the four-argument constructor, which chains to the three-argument one and then
 * stores the root. A missing child stops the lookups and raises a NullPointerException naming that
 * ID.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps three views; bind() and inflate() also set the root. The indicator image, card and indicator layout are each
 * required non-null and fixed after construction.
 */
public final class ToggleButtonBinding implements ViewBinding {
  /**
   * Cannot be final because the three-argument constructor does not assign it; only the
   * four-argument constructor writes it, after delegation.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseRoomFilterActivationIndicator;

  @NonNull
  public final CardView chooseRoomFilterCardView;

  @NonNull
  public final ConstraintLayout filterIndicatorLayout;

  public ToggleButtonBinding(@NonNull ImageView chooseRoomFilterActivationIndicator,
      @NonNull CardView chooseRoomFilterCardView, @NonNull ConstraintLayout filterIndicatorLayout) {
    this.chooseRoomFilterActivationIndicator = chooseRoomFilterActivationIndicator;
    this.chooseRoomFilterCardView = chooseRoomFilterCardView;
    this.filterIndicatorLayout = filterIndicatorLayout;
  }

  public ToggleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseRoomFilterActivationIndicator,
      @NonNull CardView chooseRoomFilterCardView, @NonNull ConstraintLayout filterIndicatorLayout) {
    // Delegates so the three view fields are assigned in one place; the root is stored only
    // afterwards.
    this(chooseRoomFilterActivationIndicator, chooseRoomFilterCardView, filterIndicatorLayout);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout parameters; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indicator, card, indicator layout; the first null breaks out with id naming that
    // view for the exception below.
    missingId: {
      id = R.id.choose_room_filter_activation_indicator;
      ImageView chooseRoomFilterActivationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFilterActivationIndicator == null) {
        break missingId;
      }

      id = R.id.choose_room_filter_card_view;
      CardView chooseRoomFilterCardView = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFilterCardView == null) {
        break missingId;
      }

      id = R.id.filter_indicator_layout;
      ConstraintLayout filterIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicatorLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ToggleButtonBinding((ConstraintLayout) rootView,
          chooseRoomFilterActivationIndicator, chooseRoomFilterCardView, filterIndicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
