/*
 * Binds an information item with a header TextView, an AGLabel and a body TextView under a
 * ConstraintLayout root. inflate() creates the views from
 * R.layout.credit_card_on_file_information_item, and bind() resolves the three children. bind()
 * then builds the binding through the rooted constructor, which delegates the child fields.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGLabel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardOnFileInformationItemBinding implements ViewBinding {
  /**
   * Non-final because the rooted constructor sets it after delegating with this(...), which Java
   * does not permit for final fields.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AGLabel label;

  @NonNull
  public final TextView text;

  /**
   * headerText and text are both TextViews, so their order in bind()'s call must match this
   * signature.
   */
  public CreditCardOnFileInformationItemBinding(@NonNull TextView headerText,
      @NonNull AGLabel label, @NonNull TextView text) {
    this.headerText = headerText;
    this.label = label;
    this.text = text;
  }

  public CreditCardOnFileInformationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull AGLabel label, @NonNull TextView text) {
    this(headerText, label, text);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardOnFileInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardOnFileInformationItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root; attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_on_file_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardOnFileInformationItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still holding its id, so the exception names it.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.label;
      AGLabel label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CreditCardOnFileInformationItemBinding((ConstraintLayout) rootView, headerText,
          label, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
