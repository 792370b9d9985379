package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the booking details screen. hotelItem is a nested binding, so the hotel card's views
 * are reached through hotelItem rather than directly on this class.
 */
public final class BookDetailsFragmentLayoutBinding {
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
   * Nested binding for an included hotel item layout; its lifetime follows this binding.
   */
  @NonNull
  public final HotelItemLayoutBinding hotelItem;

  /**
   * Stores the arguments unchanged and does no null check of its own.
   */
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
}
