/*
 * Binds the book_details_fragment_layout views, including one included sub-layout exposed as its
 * own binding rather than as a plain view. inflate builds the tree and passes its root to bind.
 * bind finds each id in turn, delegates the hotel_item subtree to HotelItemLayoutBinding.bind, and
 * only then builds this object. getRoot returns the ConstraintLayout that all lookups were made
 * under.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookDetailsAmountText;

  @NonNull
  public final AgButton bookDetailsButton;

  @NonNull
  public final TextView bookDetailsDateText;

  @NonNull
  public final NavBar bookDetailsNavbar;

  @NonNull
  public final CardView bookGuestsRoomsDetailsContainer;

  @NonNull
  public final CardView bookWhenDetailsContainer;

  /**
   * Holds another binding object, not a view; its root is the view found under hotel_item, and
   * callers reach that sub-layout's views through it.
   */
  @NonNull
  public final HotelItemLayoutBinding hotelItem;

  public BookDetailsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookDetailsAmountText, @NonNull AgButton bookDetailsButton,
      @NonNull TextView bookDetailsDateText, @NonNull NavBar bookDetailsNavbar,
      @NonNull CardView bookGuestsRoomsDetailsContainer, @NonNull CardView bookWhenDetailsContainer,
      @NonNull HotelItemLayoutBinding hotelItem) {
    this.rootView = rootView;
    this.bookDetailsAmountText = bookDetailsAmountText;
    this.bookDetailsButton = bookDetailsButton;
    this.bookDetailsDateText = bookDetailsDateText;
    this.bookDetailsNavbar = bookDetailsNavbar;
    this.bookGuestsRoomsDetailsContainer = bookGuestsRoomsDetailsContainer;
    this.bookWhenDetailsContainer = bookWhenDetailsContainer;
    this.hotelItem = hotelItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attaching, if requested, happens in
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_details_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These lookups stop at the first miss, and the id variable keeps the failed id for the
      // message after the block.
      id = R.id.book_details_amount_text;
      TextView bookDetailsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsAmountText == null) {
        break missingId;
      }

      id = R.id.book_details_button;
      AgButton bookDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsButton == null) {
        break missingId;
      }

      id = R.id.book_details_date_text;
      TextView bookDetailsDateText = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsDateText == null) {
        break missingId;
      }

      id = R.id.book_details_navbar;
      NavBar bookDetailsNavbar = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsNavbar == null) {
        break missingId;
      }

      id = R.id.book_guests_rooms_details_container;
      CardView bookGuestsRoomsDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookGuestsRoomsDetailsContainer == null) {
        break missingId;
      }

      id = R.id.book_when_details_container;
      CardView bookWhenDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookWhenDetailsContainer == null) {
        break missingId;
      }

      // Found as a plain View because only the nested binding needs its concrete type; the null
      // check still makes hotel_item required here.
      id = R.id.hotel_item;
      View hotelItem = ViewBindings.findChildViewById(rootView, id);
      if (hotelItem == null) {
        break missingId;
      }
      // The nested bind runs after the six lookups above have succeeded. Any exception it throws
      // passes straight out of this method and is not converted into this class's missing-id
      // message.
      HotelItemLayoutBinding binding_hotelItem = HotelItemLayoutBinding.bind(hotelItem);

      // Receives the nested binding in the position where the other fields receive views; the root
      // cast can still fail after every lookup has succeeded.
      return new BookDetailsFragmentLayoutBinding((ConstraintLayout) rootView,
          bookDetailsAmountText, bookDetailsButton, bookDetailsDateText, bookDetailsNavbar,
          bookGuestsRoomsDetailsContainer, bookWhenDetailsContainer, binding_hotelItem);
    }
    // Reached only by a break; the id then names the lookup that returned null, formatted as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
