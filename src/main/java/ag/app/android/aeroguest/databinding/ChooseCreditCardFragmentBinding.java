/*
 * Binds choose_credit_card_fragment's nav bar, AgRecyclerView card list and pay button to fields
 * over a ConstraintLayout root. Both inflate overloads delegate to bind. bind finds the three
 * children by id and throws NullPointerException with the resource name of the first missing one.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ChooseCreditCardFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar chooseCardNavbar;

  /**
   * Holds only the list view; no adapter or items are set by this binding.
   */
  @NonNull
  public final AgRecyclerView creditCardsList;

  @NonNull
  public final AgButton payBtn;

  public ChooseCreditCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar chooseCardNavbar, @NonNull AgRecyclerView creditCardsList,
      @NonNull AgButton payBtn) {
    this.rootView = rootView;
    this.chooseCardNavbar = chooseCardNavbar;
    this.creditCardsList = creditCardsList;
    this.payBtn = payBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCreditCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCreditCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params; attaching is done separately and needs parent non-null.
    View root = inflater.inflate(R.layout.choose_credit_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCreditCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup control jumps past the return with id still set, so the message reports
    // that view; with pay_btn missing, both earlier checks pass and the third breaks.
    missingId: {
      id = R.id.choose_card_navbar;
      NavBar chooseCardNavbar = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardNavbar == null) {
        break missingId;
      }

      id = R.id.credit_cards_list;
      AgRecyclerView creditCardsList = ViewBindings.findChildViewById(rootView, id);
      if (creditCardsList == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AgButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ChooseCreditCardFragmentBinding((ConstraintLayout) rootView, chooseCardNavbar,
          creditCardsList, payBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
