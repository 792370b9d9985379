/*
 * Binds the credit card list screen, a RecyclerView and a ProgressBar under a ConstraintLayout
 * root. inflate() builds the tree from R.layout.credit_card_list_fragment, and bind() finds both
 * children, returning the binding or throwing a NullPointerException with the first missing id's
 * name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView creditCardList;

  @NonNull
  public final ProgressBar progressBar;

  public CreditCardListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView creditCardList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.creditCardList = creditCardList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the fragment root; attaching is optional and done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the right view; if credit_card_list is
    // absent, progress_bar is never searched.
    missingId: {
      id = R.id.credit_card_list;
      RecyclerView creditCardList = ViewBindings.findChildViewById(rootView, id);
      if (creditCardList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new CreditCardListFragmentBinding((ConstraintLayout) rootView, creditCardList,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
