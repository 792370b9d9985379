/*
 * Binds one country code list item: two TextViews, a plain View divider and an ImageView under a
 * ConstraintLayout root. inflate() creates the row from R.layout.country_code_fragment_list_item,
 * and bind() finds the four children in order. bind() returns the binding when all exist and
 * otherwise throws with the missing id's name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryCodeFragmentListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeDenonymText;

  /**
   * Typed as a plain View, so bind() accepts any view class the layout uses under
   * country_code_divider.
   */
  @NonNull
  public final View countryCodeDivider;

  @NonNull
  public final ImageView countryCodeImage;

  @NonNull
  public final TextView countryCodeNativeText;

  /**
   * The two TextViews are positional here and in bind(); swapping countryCodeDenonymText and
   * countryCodeNativeText would compile but cross the references.
   */
  public CountryCodeFragmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeDenonymText, @NonNull View countryCodeDivider,
      @NonNull ImageView countryCodeImage, @NonNull TextView countryCodeNativeText) {
    this.rootView = rootView;
    this.countryCodeDenonymText = countryCodeDenonymText;
    this.countryCodeDivider = countryCodeDivider;
    this.countryCodeImage = countryCodeImage;
    this.countryCodeNativeText = countryCodeNativeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row root, which bind() casts; attaching is
    // left to addView and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.country_code_fragment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeFragmentListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the id just searched, so the throw after the block reports the first
    // child that was not there.
    missingId: {
      id = R.id.country_code_denonym_text;
      TextView countryCodeDenonymText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeDenonymText == null) {
        break missingId;
      }

      id = R.id.country_code_divider;
      View countryCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeDivider == null) {
        break missingId;
      }

      id = R.id.country_code_image;
      ImageView countryCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeImage == null) {
        break missingId;
      }

      id = R.id.country_code_native_text;
      TextView countryCodeNativeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeNativeText == null) {
        break missingId;
      }

      return new CountryCodeFragmentListItemBinding((ConstraintLayout) rootView,
          countryCodeDenonymText, countryCodeDivider, countryCodeImage, countryCodeNativeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
