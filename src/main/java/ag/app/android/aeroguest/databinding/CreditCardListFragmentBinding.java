package ag.app.android.aeroguest.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the card list and its progress bar. Which one shows is decided by the caller, not here.
 */
public final class CreditCardListFragmentBinding {
  @NonNull
  public final RecyclerView creditCardList;

  @NonNull
  public final ProgressBar progressBar;

  public CreditCardListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView creditCardList, @NonNull ProgressBar progressBar) {
    this.creditCardList = creditCardList;
    this.progressBar = progressBar;
  }

}
