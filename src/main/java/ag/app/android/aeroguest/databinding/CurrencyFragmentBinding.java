/*
 * Binds the currency screen: two TextViews, a MaterialEditText and an overlay View under a
 * LinearLayout root, which is held in the field layout and returned by getRoot(). inflate() builds
 * the tree from R.layout.currency_fragment, and bind() resolves the four children in order. bind()
 * constructs the binding when all exist and otherwise throws with the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.MaterialEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CurrencyFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView currencyDescription;

  @NonNull
  public final TextView currencyHeader;

  @NonNull
  public final MaterialEditText currencyInput;

  /**
   * Typed as a plain View, so bind() accepts whatever view class the layout puts under
   * currency_input_overlay.
   */
  @NonNull
  public final View currencyInputOverlay;

  /**
   * The two TextViews are positional; bind() must pass currencyDescription before currencyHeader,
   * or the fields would swap with no compile error.
   */
  public CurrencyFragmentBinding(@NonNull LinearLayout layout,
      @NonNull TextView currencyDescription, @NonNull TextView currencyHeader,
      @NonNull MaterialEditText currencyInput, @NonNull View currencyInputOverlay) {
    this.layout = layout;
    this.currencyDescription = currencyDescription;
    this.currencyHeader = currencyHeader;
    this.currencyInput = currencyInput;
    this.currencyInputOverlay = currencyInputOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return layout;
  }

  @NonNull
  public static CurrencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the LinearLayout root itself for bind() to cast; attaching
    // is a separate addView that fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.currency_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just searched, which the lines after the block report.
    missingId: {
      id = R.id.currency_description;
      TextView currencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (currencyDescription == null) {
        break missingId;
      }

      id = R.id.currency_header;
      TextView currencyHeader = ViewBindings.findChildViewById(rootView, id);
      if (currencyHeader == null) {
        break missingId;
      }

      id = R.id.currency_input;
      MaterialEditText currencyInput = ViewBindings.findChildViewById(rootView, id);
      if (currencyInput == null) {
        break missingId;
      }

      id = R.id.currency_input_overlay;
      View currencyInputOverlay = ViewBindings.findChildViewById(rootView, id);
      if (currencyInputOverlay == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CurrencyFragmentBinding((LinearLayout) rootView, currencyDescription,
          currencyHeader, currencyInput, currencyInputOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
