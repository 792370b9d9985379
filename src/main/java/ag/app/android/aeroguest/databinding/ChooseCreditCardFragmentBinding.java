package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the card-choice nav bar, the recycler list of saved credit cards and the pay button. All
 * three must be non-null.
 */
public final class ChooseCreditCardFragmentBinding {
  @NonNull
  public final NavBar chooseCardNavbar;

  @NonNull
  public final AgRecyclerView creditCardsList;

  @NonNull
  public final AgButton payBtn;

  public ChooseCreditCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar chooseCardNavbar, @NonNull AgRecyclerView creditCardsList,
      @NonNull AgButton payBtn) {
    this.chooseCardNavbar = chooseCardNavbar;
    this.creditCardsList = creditCardsList;
    this.payBtn = payBtn;
  }

}
