/*
 * Binds the receipt list fragment layout: a constraint-layout root containing a search bar card
 * with its edit text and clear button, the receipt recycler view, a progress bar, and a layout
 * with a title and text for the case of no receipts. inflate inflates the layout unattached,
 * attaches it if asked, and passes the root to bind. bind checks the eight children in a fixed
 * order and builds the binding only when all of them are found.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptListFragmentBinding implements ViewBinding {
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
   * Takes the eight views already resolved and stores them unchanged; it performs no lookup, so
   * passing a wrong view here is not detected.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only pairing for which the three-argument method
    // cannot fail on addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptListFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind needs, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.receipt_list_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves the missing
    // id behind for the error message.
    missingId: {
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.no_receipts_layout;
      ConstraintLayout noReceiptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noReceiptsLayout == null) {
        break missingId;
      }

      // Checked third, so a layout missing both no_receipts_text and top_bar_search_layout reports
      // only no_receipts_text, since the later check never runs.
      id = R.id.no_receipts_text;
      TextView noReceiptsText = ViewBindings.findChildViewById(rootView, id);
      if (noReceiptsText == null) {
        break missingId;
      }

      id = R.id.no_receipts_title;
      TextView noReceiptsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noReceiptsTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receipt_recycler_view;
      AgRecyclerView receiptRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (receiptRecyclerView == null) {
        break missingId;
      }

      // The search field is bound as a plain EditText; a view of another type under this id fails
      // the assignment with ClassCastException.
      id = R.id.search_bar_edit_text;
      EditText searchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarEditText == null) {
        break missingId;
      }

      id = R.id.top_bar_search_layout;
      CardView topBarSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarSearchLayout == null) {
        break missingId;
      }

      // Runs only once all eight views are found; the root must then be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ReceiptListFragmentBinding((ConstraintLayout) rootView, clearSearchBtn,
          noReceiptsLayout, noReceiptsText, noReceiptsTitle, progressBar, receiptRecyclerView,
          searchBarEditText, topBarSearchLayout);
    }
    // Looks up the readable resource name of the first missing id and places it in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
