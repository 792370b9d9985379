/*
 * Binds the sms_confirmation_edit_text_layout: an SmsEditText input and six underscore views. bind
 * requires the input and then underscores 1 through 6, in that order. It passes them to the
 * ConstraintLayout constructor, which delegates to the seven-view form and then records the root.
 * Only the input and the first underscore are kept in fields. The other five must exist at bind
 * time but cannot be reached through this binding afterwards.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.Utils.SmsEditText;
import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmsConfirmationEditTextLayoutBinding implements ViewBinding {
  /**
   * Set only by the constructor that takes the root; the seven-view constructor leaves it null.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final SmsEditText input;

  @NonNull
  public final View number1Underscore;

  /**
   * Keeps input and number1Underscore; the other five parameters are accepted and dropped.
   */
  public SmsConfirmationEditTextLayoutBinding(
      @NonNull SmsEditText input, @NonNull View number1Underscore,
      @NonNull View number2Underscore, @NonNull View number3Underscore,
      @NonNull View number4Underscore, @NonNull View number5Underscore,
      @NonNull View number6Underscore) {
    this.input = input;
    this.number1Underscore = number1Underscore;
  }

  public SmsConfirmationEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmsEditText input, @NonNull View number1Underscore, @NonNull View number2Underscore,
      @NonNull View number3Underscore, @NonNull View number4Underscore,
      @NonNull View number5Underscore, @NonNull View number6Underscore) {
    // The delegated call fills the fields first, because Java requires this(...) to come first;
    // root is assigned after it.
    this(input, number1Underscore, number2Underscore, number3Underscore, number4Underscore,
        number5Underscore, number6Underscore);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsConfirmationEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsConfirmationEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches only when asked, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.sms_confirmation_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsConfirmationEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the input and an underscore reports input.
      id = R.id.input;
      SmsEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.number_1_underscore;
      View number1Underscore = ViewBindings.findChildViewById(rootView, id);
      if (number1Underscore == null) {
        break missingId;
      }

      id = R.id.number_2_underscore;
      View number2Underscore = ViewBindings.findChildViewById(rootView, id);
      if (number2Underscore == null) {
        break missingId;
      }

      id = R.id.number_3_underscore;
      View number3Underscore = ViewBindings.findChildViewById(rootView, id);
      if (number3Underscore == null) {
        break missingId;
      }

      id = R.id.number_4_underscore;
      View number4Underscore = ViewBindings.findChildViewById(rootView, id);
      if (number4Underscore == null) {
        break missingId;
      }

      id = R.id.number_5_underscore;
      View number5Underscore = ViewBindings.findChildViewById(rootView, id);
      if (number5Underscore == null) {
        break missingId;
      }

      // Last check; reaching the return means all seven lookups succeeded.
      id = R.id.number_6_underscore;
      View number6Underscore = ViewBindings.findChildViewById(rootView, id);
      if (number6Underscore == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SmsConfirmationEditTextLayoutBinding((ConstraintLayout) rootView, input,
          number1Underscore, number2Underscore, number3Underscore, number4Underscore,
          number5Underscore, number6Underscore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
