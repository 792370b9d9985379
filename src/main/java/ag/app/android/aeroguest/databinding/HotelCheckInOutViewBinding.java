/*
 * Binds R.layout.hotel_check_in_out_view to six TextViews, a date, a label and a time for each
 * side, under a ConstraintLayout root. inflate() builds the tree and hands its root to bind(),
 * which finds the six children in order and calls the rooted constructor; that constructor chains
 * to the views-only one and then stores the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Groups six TextViews; bind() and inflate() also set the root. Every parameter has the same type, so the constructor
 * order (date, label, time for check-in, then the same for check-out) is the only guard against
 * swapped views.
 */
public final class HotelCheckInOutViewBinding implements ViewBinding {
  /**
   * Non-final because the views-only constructor never writes it; only the rooted constructor sets
   * it, after chaining.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView checkInDate;

  @NonNull
  public final TextView checkInLabel;

  @NonNull
  public final TextView checkInTime;

  @NonNull
  public final TextView checkOutDate;

  @NonNull
  public final TextView checkOutLabel;

  @NonNull
  public final TextView checkOutTime;

  public HotelCheckInOutViewBinding(@NonNull TextView checkInDate, @NonNull TextView checkInLabel,
      @NonNull TextView checkInTime, @NonNull TextView checkOutDate, @NonNull TextView checkOutLabel,
      @NonNull TextView checkOutTime) {
    this.checkInDate = checkInDate;
    this.checkInLabel = checkInLabel;
    this.checkInTime = checkInTime;
    this.checkOutDate = checkOutDate;
    this.checkOutLabel = checkOutLabel;
    this.checkOutTime = checkOutTime;
  }

  public HotelCheckInOutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkInDate, @NonNull TextView checkInLabel, @NonNull TextView checkInTime,
      @NonNull TextView checkOutDate, @NonNull TextView checkOutLabel,
      @NonNull TextView checkOutTime) {
    // this(...) must be the first statement, so the six final fields are set before the root is
    // stored.
    this(checkInDate, checkInLabel, checkInTime, checkOutDate, checkOutLabel, checkOutTime);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelCheckInOutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelCheckInOutViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for LayoutParams but attach false, so the layout's own root comes back; the
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.hotel_check_in_out_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelCheckInOutViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go check-in date, label, time, then check-out date, label, time; the first null
    // breaks out with id still on it. If check_out_label is missing, four lookups pass and the
    // message names R.id.check_out_label.
    missingId: {
      id = R.id.check_in_date;
      TextView checkInDate = ViewBindings.findChildViewById(rootView, id);
      if (checkInDate == null) {
        break missingId;
      }

      id = R.id.check_in_label;
      TextView checkInLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInLabel == null) {
        break missingId;
      }

      id = R.id.check_in_time;
      TextView checkInTime = ViewBindings.findChildViewById(rootView, id);
      if (checkInTime == null) {
        break missingId;
      }

      id = R.id.check_out_date;
      TextView checkOutDate = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDate == null) {
        break missingId;
      }

      id = R.id.check_out_label;
      TextView checkOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkOutLabel == null) {
        break missingId;
      }

      id = R.id.check_out_time;
      TextView checkOutTime = ViewBindings.findChildViewById(rootView, id);
      if (checkOutTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotelCheckInOutViewBinding((ConstraintLayout) rootView, checkInDate, checkInLabel,
          checkInTime, checkOutDate, checkOutLabel, checkOutTime);
    }
    // Resolves the failed int ID to its package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
