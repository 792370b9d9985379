package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.StarButton;

import androidx.annotation.NonNull;

public final class HotelRatingLayoutBinding {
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
   * Parameters follow the names' alphabetical order (five, four, one, three, two), not star order.
   * All are StarButtons, so a position error compiles.
   */
  public HotelRatingLayoutBinding(@NonNull StarButton five, @NonNull StarButton four,
      @NonNull StarButton one, @NonNull StarButton three, @NonNull StarButton two) {
    this.five = five;
    this.four = four;
    this.one = one;
    this.three = three;
    this.two = two;
  }

}
