/*
 * Binds the receipt fragment layout: a constraint-layout root that holds a continue button and a
 * receipt layout component. The inflate methods inflate the layout without attaching it, add it to
 * the parent only on request, and hand the root to bind. bind looks up the two children in order
 * and throws NullPointerException naming the first id it cannot find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ReceiptLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ReceiptFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton continueBtn;

  @NonNull
  public final ReceiptLayout receiptComponentLayout;

  public ReceiptFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton continueBtn, @NonNull ReceiptLayout receiptComponentLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.receiptComponentLayout = receiptComponentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, not the parent, and this is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.receipt_fragment, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is running, so a break carries the missing id to the throw below.
    missingId: {
      id = R.id.continue_btn;
      AgButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // This lookup runs only if continue_btn was found, so when both views are absent only
      // continue_btn is reported.
      id = R.id.receipt_component_layout;
      ReceiptLayout receiptComponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptComponentLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ReceiptFragmentBinding((ConstraintLayout) rootView, continueBtn,
          receiptComponentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
