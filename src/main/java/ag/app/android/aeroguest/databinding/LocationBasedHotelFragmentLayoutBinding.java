package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LocationBasedHotelFragmentLayoutBinding {
  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelLocationDescription;

  @NonNull
  public final TextView hotelNameText;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView notMyHotelText;

  @NonNull
  public final AgButton yesButton;

  @NonNull
  public final TextView yourHotelTitle;

  /**
   * Nine views follow the root, six of them TextView. Order alone decides which field gets which
   * view, so a swapped pair compiles and shows text in the wrong place.
   */
  public LocationBasedHotelFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceText, @NonNull ImageView hotelImage,
      @NonNull TextView hotelLocationDescription, @NonNull TextView hotelNameText,
      @NonNull LinearLayout locationLayout, @NonNull TextView locationText,
      @NonNull TextView notMyHotelText, @NonNull AgButton yesButton,
      @NonNull TextView yourHotelTitle) {
    this.distanceText = distanceText;
    this.hotelImage = hotelImage;
    this.hotelLocationDescription = hotelLocationDescription;
    this.hotelNameText = hotelNameText;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.notMyHotelText = notMyHotelText;
    this.yesButton = yesButton;
    this.yourHotelTitle = yourHotelTitle;
  }

}
