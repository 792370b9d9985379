/*
 * Binds check_in_complete's arrival time picker, title and description texts, my-bookings and
 * notifications rows and the two room-ready texts to fields over a ConstraintLayout root. Both
 * inflate overloads end in bind. bind checks nine ids in alphabetical order of their resource
 * names and throws NullPointerException naming the first absent one. Every field is final and set
 * once by the constructor.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A NumberPicker, so the element with arrival_time_picker must be a NumberPicker or subclass for
   * the implicit cast in bind to succeed.
   */
  @NonNull
  public final NumberPicker arrivalTimePicker;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed ConstraintLayout like the root, but a separate child found by id below the root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout myBookingsLayout;

  @NonNull
  public final TextView myBookingsText;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final TextView notificationsText;

  @NonNull
  public final TextView roomReadyDisclaimer;

  @NonNull
  public final TextView roomReadyInformDescription;

  @NonNull
  public final TextView titleText;

  public CheckInCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker arrivalTimePicker, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout myBookingsLayout, @NonNull TextView myBookingsText,
      @NonNull LinearLayout notificationsLayout, @NonNull TextView notificationsText,
      @NonNull TextView roomReadyDisclaimer, @NonNull TextView roomReadyInformDescription,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrivalTimePicker = arrivalTimePicker;
    this.descriptionText = descriptionText;
    this.myBookingsLayout = myBookingsLayout;
    this.myBookingsText = myBookingsText;
    this.notificationsLayout = notificationsLayout;
    this.notificationsText = notificationsText;
    this.roomReadyDisclaimer = roomReadyDisclaimer;
    this.roomReadyInformDescription = roomReadyInformDescription;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInCompleteBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the addView below attaches the root,
    // and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.check_in_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInCompleteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block carrying the current id; if only notifications_text
    // is missing, the first five checks pass and the sixth breaks with id set to
    // R.id.notifications_text.
    missingId: {
      id = R.id.arrival_time_picker;
      NumberPicker arrivalTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimePicker == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.my_bookings_layout;
      ConstraintLayout myBookingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myBookingsLayout == null) {
        break missingId;
      }

      id = R.id.my_bookings_text;
      TextView myBookingsText = ViewBindings.findChildViewById(rootView, id);
      if (myBookingsText == null) {
        break missingId;
      }

      id = R.id.notifications_layout;
      LinearLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.notifications_text;
      TextView notificationsText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsText == null) {
        break missingId;
      }

      id = R.id.room_ready_disclaimer;
      TextView roomReadyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyDisclaimer == null) {
        break missingId;
      }

      id = R.id.room_ready_inform_description;
      TextView roomReadyInformDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyInformDescription == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root throws ClassCastException for any other root type.
      return new CheckInCompleteBinding((ConstraintLayout) rootView, arrivalTimePicker,
          descriptionText, myBookingsLayout, myBookingsText, notificationsLayout, notificationsText,
          roomReadyDisclaimer, roomReadyInformDescription, titleText);
    }
    // getResourceName yields the package:id/name form of the id that broke out, turning the number
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
