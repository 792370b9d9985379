/*
 * Gives the to_pay_fragment screen typed access to its payment views: a booking payment block, a
 * hotel information block, the pay button, a scroll view, a payment address item and a payment
 * component layout. inflate creates the tree unattached, adds it to the parent only when asked,
 * then calls bind. bind resolves the six IDs in order and either returns a binding with every
 * field set or throws a NullPointerException naming the first ID not found. Fields are final and
 * assigned once, so later changes to the view tree do not update these references.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.BookAStay.SecureCheckOut.BookingPaymentLayout;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.HotelInformationBlock;
import ag.app.android.view.Components.PaymentAddressItem;
import ag.app.android.view.Components.PaymentLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ToPayFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BookingPaymentLayout bookAStayLayout;

  @NonNull
  public final HotelInformationBlock informationLayout;

  @NonNull
  public final AgButton payBtn;

  @NonNull
  public final NestedScrollView payFragmentScrollview;

  @NonNull
  public final PaymentAddressItem paymentAddress;

  @NonNull
  public final PaymentLayout paymentComponentLayout;

  public ToPayFragmentBinding(@NonNull ConstraintLayout rootView,
                              @NonNull BookingPaymentLayout bookAStayLayout,
                              @NonNull HotelInformationBlock informationLayout, @NonNull AgButton payBtn,
                              @NonNull NestedScrollView payFragmentScrollview,
                              @NonNull PaymentAddressItem paymentAddress,
                              @NonNull PaymentLayout paymentComponentLayout) {
    this.rootView = rootView;
    this.bookAStayLayout = bookAStayLayout;
    this.informationLayout = informationLayout;
    this.payBtn = payBtn;
    this.payFragmentScrollview = payFragmentScrollview;
    this.paymentAddress = paymentAddress;
    this.paymentComponentLayout = paymentComponentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.to_pay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToPayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that lookup's ID. If pay_btn is absent,
    // book_a_stay_layout and information_layout have already been found and the message names
    // pay_btn.
    missingId: {
      id = R.id.book_a_stay_layout;
      // Finds the view among the root's descendants, not the root itself; a null result means the
      // ID is missing from this layout.
      BookingPaymentLayout bookAStayLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayLayout == null) {
        break missingId;
      }

      id = R.id.information_layout;
      HotelInformationBlock informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AgButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_fragment_scrollview;
      NestedScrollView payFragmentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (payFragmentScrollview == null) {
        break missingId;
      }

      id = R.id.payment_address;
      PaymentAddressItem paymentAddress = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddress == null) {
        break missingId;
      }

      id = R.id.payment_component_layout;
      PaymentLayout paymentComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentComponentLayout == null) {
        break missingId;
      }

      // All six children were found; the root cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      return new ToPayFragmentBinding((ConstraintLayout) rootView, bookAStayLayout,
          informationLayout, payBtn, payFragmentScrollview, paymentAddress, paymentComponentLayout);
    }
    // Resolves the failing int ID to its "package:type/name" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
