/*
 * Binds booking_information_layout, a ConstraintLayout showing booking number, dates, guest
 * contact details, a title and a logo. Unlike most bindings here, bind is declared before getRoot
 * and inflate, which does not change behaviour: inflate still builds the tree and passes its root
 * to bind. bind requires twelve ids but hands only nine views to the constructor. The other three
 * are checked for presence and not kept, so removing them from the layout still makes bind throw.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingInformationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalContent;

  @NonNull
  public final TextView bookingNoContent;

  @NonNull
  public final TextView departureContent;

  @NonNull
  public final TextView emailContent;

  @NonNull
  public final ConstraintLayout informationLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nameContent;

  @NonNull
  public final TextView phoneNumberContent;

  @NonNull
  public final TextView titleText;

  /**
   * Nine child views plus the root; there are no parameters for divider, hotel_info_layout or
   * logo_layout, even though bind requires all three.
   */
  public BookingInformationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalContent, @NonNull TextView bookingNoContent,
      @NonNull TextView departureContent, @NonNull TextView emailContent,
      @NonNull ConstraintLayout informationLayout, @NonNull ImageView logo,
      @NonNull TextView nameContent, @NonNull TextView phoneNumberContent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrivalContent = arrivalContent;
    this.bookingNoContent = bookingNoContent;
    this.departureContent = departureContent;
    this.emailContent = emailContent;
    this.informationLayout = informationLayout;
    this.logo = logo;
    this.nameContent = nameContent;
    this.phoneNumberContent = phoneNumberContent;
    this.titleText = titleText;
  }

  @NonNull
  public static BookingInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and the first one that comes back null decides the
      // message.
      id = R.id.arrival_content;
      TextView arrivalContent = ViewBindings.findChildViewById(rootView, id);
      if (arrivalContent == null) {
        break missingId;
      }

      id = R.id.booking_no_content;
      TextView bookingNoContent = ViewBindings.findChildViewById(rootView, id);
      if (bookingNoContent == null) {
        break missingId;
      }

      id = R.id.departure_content;
      TextView departureContent = ViewBindings.findChildViewById(rootView, id);
      if (departureContent == null) {
        break missingId;
      }

      // Only its presence is checked; bind fails if divider is missing, but the binding exposes no
      // field for it.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_content;
      TextView emailContent = ViewBindings.findChildViewById(rootView, id);
      if (emailContent == null) {
        break missingId;
      }

      // Required in the same way as divider: a null result breaks out, but the found layout is not
      // passed on.
      id = R.id.hotel_info_layout;
      LinearLayout hotelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelInfoLayout == null) {
        break missingId;
      }

      id = R.id.information_layout;
      ConstraintLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The third presence-only lookup. Its CardView type still matters, since a view of another
      // class under logo_layout throws a ClassCastException here.
      id = R.id.logo_layout;
      CardView logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.name_content;
      TextView nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.phone_number_content;
      TextView phoneNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all twelve lookups have
      // succeeded.
      return new BookingInformationLayoutBinding((ConstraintLayout) rootView, arrivalContent,
          bookingNoContent, departureContent, emailContent, informationLayout, logo, nameContent,
          phoneNumberContent, titleText);
    }
    // For example, a layout missing email_content produces a message ending in
    // ag.app.android.aeroguest:id/email_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the returned view is this layout's own root, which bind
    // searches.
    View root = inflater.inflate(R.layout.booking_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
