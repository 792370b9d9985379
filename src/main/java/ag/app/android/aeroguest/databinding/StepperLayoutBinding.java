/*
 * Binds stepper_layout, a counter control with an amount text, minus and plus buttons and a type
 * label. bind finds amount, minus_button, plus_button and type in that order. It passes them to
 * the second constructor, the only one that sets minusButton. Fields are typed broadly, as View
 * and ViewGroup, so both five-argument constructors can assign them from their differing parameter
 * types.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepperLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * View holds the TextView that bind passes as well as any View from the first constructor.
   */
  @NonNull
  public final View type;

  @NonNull
  public final ViewGroup plusButton;

  @NonNull
  public final TextView amount;

  /**
   * Neither final nor annotated. Only the second constructor sets it, so the first leaves it null,
   * and callers can reassign it.
   */
  public View minusButton;

  /**
   * Leaves minusButton unset and accepts view without storing it.
   */
  public StepperLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View type,
      @NonNull View view, @NonNull ConstraintLayout plusButton, @NonNull TextView amount) {
    this.rootView = rootView;
    this.type = type;
    this.plusButton = plusButton;
    this.amount = amount;
  }

  /**
   * Order differs from the other constructor: root, amount, minusButton, plusButton, type.
   * Both take five views, so match the order to the intended form.
   */
  public StepperLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout plusButton,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.plusButton = plusButton;
    this.type = type;
    // The minus_button view arrives under the name layout.
    this.minusButton = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.stepper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout under minus_button and passed on as layout.
      id = R.id.minus_button;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.plus_button;
      RelativeLayout plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Throws ClassCastException if the stepper's root is not a ConstraintLayout.
      return new StepperLayoutBinding((ConstraintLayout) rootView, amount, layout, plusButton,
          type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
