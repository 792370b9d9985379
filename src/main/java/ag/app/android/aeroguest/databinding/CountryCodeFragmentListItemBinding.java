package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one row of the country code list: an image, two texts and a divider view. The name
 * countryCodeDenonymText is used as it stands, and callers must spell it the same.
 */
public final class CountryCodeFragmentListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeDenonymText;

  @NonNull
  public final View countryCodeDivider;

  @NonNull
  public final ImageView countryCodeImage;

  @NonNull
  public final TextView countryCodeNativeText;

  public CountryCodeFragmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeDenonymText, @NonNull View countryCodeDivider,
      @NonNull ImageView countryCodeImage, @NonNull TextView countryCodeNativeText) {
    this.rootView = rootView;
    this.countryCodeDenonymText = countryCodeDenonymText;
    this.countryCodeDivider = countryCodeDivider;
    this.countryCodeImage = countryCodeImage;
    this.countryCodeNativeText = countryCodeNativeText;
  }

}
