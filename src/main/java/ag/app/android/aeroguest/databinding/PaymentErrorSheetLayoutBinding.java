package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the payment error sheet under a ConstraintLayout root. All fields are non-null.
 */
public final class PaymentErrorSheetLayoutBinding {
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
   * The parameters follow alphabetical ID order, so reasonThree comes before reasonTwo and
   * solutionThree before solutionTwo. Same-typed swaps compile silently.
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
}
