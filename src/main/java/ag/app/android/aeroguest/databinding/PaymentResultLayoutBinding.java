/*
 * Binds the payment result layout's single ProgressBar under a ConstraintLayout root. Both inflate
 * overloads inflate without attaching and pass the view to bind(), which throws a
 * NullPointerException naming payment_result_spinner if it is absent and otherwise builds the
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentResultLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar paymentResultSpinner;

  public PaymentResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar paymentResultSpinner) {
    this.rootView = rootView;
    this.paymentResultSpinner = paymentResultSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root; when attachToParent is
    // true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.payment_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, reaching the throw always means the spinner ID was not found.
    missingId: {
      id = R.id.payment_result_spinner;
      ProgressBar paymentResultSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentResultSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new PaymentResultLayoutBinding((ConstraintLayout) rootView, paymentResultSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
