package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGLabel;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a header, a label and a body text. The two TextViews share a type, so keep their argument
 * order.
 */
public final class CreditCardOnFileInformationItemBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final AGLabel label;

  @NonNull
  public final TextView text;

  public CreditCardOnFileInformationItemBinding(@NonNull TextView headerText,
      @NonNull AGLabel label, @NonNull TextView text) {
    this.headerText = headerText;
    this.label = label;
    this.text = text;
  }

}
