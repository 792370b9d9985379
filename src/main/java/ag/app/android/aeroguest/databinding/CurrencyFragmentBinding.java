package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.MaterialEditText;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the currency header, description and input, plus a separate overlay view. The header and
 * description share a type, so swapping those arguments still compiles.
 */
public final class CurrencyFragmentBinding {
  @NonNull
  public final TextView currencyDescription;

  @NonNull
  public final TextView currencyHeader;

  @NonNull
  public final MaterialEditText currencyInput;

  @NonNull
  public final View currencyInputOverlay;

  public CurrencyFragmentBinding(@NonNull LinearLayout layout,
      @NonNull TextView currencyDescription, @NonNull TextView currencyHeader,
      @NonNull MaterialEditText currencyInput, @NonNull View currencyInputOverlay) {
    this.currencyDescription = currencyDescription;
    this.currencyHeader = currencyHeader;
    this.currencyInput = currencyInput;
    this.currencyInputOverlay = currencyInputOverlay;
  }

}
