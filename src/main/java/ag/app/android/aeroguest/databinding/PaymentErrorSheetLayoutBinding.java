/*
 * Binds the payment error sheet's nine child views to final fields under a ConstraintLayout root:
 * a disclaimer, a done AgButton, a NavBar, and three reason and three solution TextViews. Both
 * inflate overloads inflate unattached and call bind(), which looks each ID up in a fixed order
 * and throws a NullPointerException naming the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentErrorSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final AgButton doneButton;

  @NonNull
  public final NavBar navbar;

  @NonNull
  public final TextView reasonOne;

  @NonNull
  public final TextView reasonThree;

  @NonNull
  public final TextView reasonTwo;

  @NonNull
  public final TextView solutionOne;

  @NonNull
  public final TextView solutionThree;

  @NonNull
  public final TextView solutionTwo;

  /**
   * Argument order is one, three, two for both reasons and solutions, matching bind(); seven
   * parameters are TextViews, so a reordering compiles and silently swaps fields.
   */
  public PaymentErrorSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimer, @NonNull AgButton doneButton, @NonNull NavBar navbar,
      @NonNull TextView reasonOne, @NonNull TextView reasonThree, @NonNull TextView reasonTwo,
      @NonNull TextView solutionOne, @NonNull TextView solutionThree,
      @NonNull TextView solutionTwo) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.doneButton = doneButton;
    this.navbar = navbar;
    this.reasonOne = reasonOne;
    this.reasonThree = reasonThree;
    this.reasonTwo = reasonTwo;
    this.solutionOne = solutionOne;
    this.solutionThree = solutionThree;
    this.solutionTwo = solutionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentErrorSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false select the three-argument overload with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentErrorSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the sheet's own root; parent only contributes
    // layout parameters.
    View root = inflater.inflate(R.layout.payment_error_sheet_layout, parent, false);
    // addView is called directly on parent, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentErrorSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out leaves id naming the view that was
    // absent and skips the rest.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.done_button;
      AgButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.reason_one;
      TextView reasonOne = ViewBindings.findChildViewById(rootView, id);
      if (reasonOne == null) {
        break missingId;
      }

      // reason_three is looked up before reason_two, and likewise for the solutions, so when both
      // are absent the three variant is the one reported.
      id = R.id.reason_three;
      TextView reasonThree = ViewBindings.findChildViewById(rootView, id);
      if (reasonThree == null) {
        break missingId;
      }

      id = R.id.reason_two;
      TextView reasonTwo = ViewBindings.findChildViewById(rootView, id);
      if (reasonTwo == null) {
        break missingId;
      }

      id = R.id.solution_one;
      TextView solutionOne = ViewBindings.findChildViewById(rootView, id);
      if (solutionOne == null) {
        break missingId;
      }

      id = R.id.solution_three;
      TextView solutionThree = ViewBindings.findChildViewById(rootView, id);
      if (solutionThree == null) {
        break missingId;
      }

      id = R.id.solution_two;
      TextView solutionTwo = ViewBindings.findChildViewById(rootView, id);
      if (solutionTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PaymentErrorSheetLayoutBinding((ConstraintLayout) rootView, disclaimer, doneButton,
          navbar, reasonOne, reasonThree, reasonTwo, solutionOne, solutionThree, solutionTwo);
    }
    // The message carries the full resource name of the missing ID, taken from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
