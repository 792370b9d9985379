package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Groups the hotel's contact views without a root view. Five of the six parameters are TextViews,
 * so each position must be matched exactly.
 */
public final class HotelInformationLayoutBinding {
  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView streetname;

  @NonNull
  public final TextView zipcode;

  public HotelInformationLayoutBinding(@NonNull TextView country, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull TextView phoneNumber, @NonNull TextView streetname,
      @NonNull TextView zipcode) {
    this.country = country;
    this.logo = logo;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.streetname = streetname;
    this.zipcode = zipcode;
  }

}
