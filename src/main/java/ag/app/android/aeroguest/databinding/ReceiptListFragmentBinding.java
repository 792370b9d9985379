package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgRecyclerView;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the receipt list screen's views: the list, its search bar, a progress bar and the layout
 * shown when there are no receipts.
 */
public final class ReceiptListFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final ConstraintLayout noReceiptsLayout;

  @NonNull
  public final TextView noReceiptsText;

  @NonNull
  public final TextView noReceiptsTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AgRecyclerView receiptRecyclerView;

  @NonNull
  public final EditText searchBarEditText;

  @NonNull
  public final CardView topBarSearchLayout;

  /**
   * noReceiptsText and noReceiptsTitle are adjacent TextView arguments. Passing them in swapped
   * order compiles and puts the body text where the title belongs.
   */
  public ReceiptListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull ConstraintLayout noReceiptsLayout,
      @NonNull TextView noReceiptsText, @NonNull TextView noReceiptsTitle,
      @NonNull ProgressBar progressBar, @NonNull AgRecyclerView receiptRecyclerView,
      @NonNull EditText searchBarEditText, @NonNull CardView topBarSearchLayout) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.noReceiptsLayout = noReceiptsLayout;
    this.noReceiptsText = noReceiptsText;
    this.noReceiptsTitle = noReceiptsTitle;
    this.progressBar = progressBar;
    this.receiptRecyclerView = receiptRecyclerView;
    this.searchBarEditText = searchBarEditText;
    this.topBarSearchLayout = topBarSearchLayout;
  }
}
