/*
 * Binds the ag_title_switch layout, a ConstraintLayout root holding four AGToggleButtons views.
 * The inflate overloads build the tree and pass it to bind, which looks up each toggle by id in
 * the order mr, mrs, ms, mx. Every toggle is required; the binding is only created once all four
 * are found.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGToggleButtons;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the four title toggles: mr, mrs, ms and mx.
 */
public final class AgTitleSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AGToggleButtons mr;

  @NonNull
  public final AGToggleButtons mrs;

  @NonNull
  public final AGToggleButtons ms;

  @NonNull
  public final AGToggleButtons mx;

  public AgTitleSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull AGToggleButtons mr,
      @NonNull AGToggleButtons mrs, @NonNull AGToggleButtons ms, @NonNull AGToggleButtons mx) {
    this.rootView = rootView;
    this.mr = mr;
    this.mrs = mrs;
    this.ms = ms;
    this.mx = mx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgTitleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgTitleSwitchBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.ag_title_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgTitleSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mr;
      // Any non-null view under this id passes; its type comes from the generic lookup, so a view
      // that is not an AGToggleButtons fails the assignment.
      AGToggleButtons mr = ViewBindings.findChildViewById(rootView, id);
      if (mr == null) {
        break missingId;
      }

      id = R.id.mrs;
      AGToggleButtons mrs = ViewBindings.findChildViewById(rootView, id);
      if (mrs == null) {
        break missingId;
      }

      id = R.id.ms;
      AGToggleButtons ms = ViewBindings.findChildViewById(rootView, id);
      if (ms == null) {
        break missingId;
      }

      id = R.id.mx;
      AGToggleButtons mx = ViewBindings.findChildViewById(rootView, id);
      if (mx == null) {
        break missingId;
      }

      // The four toggles are passed in lookup order, matching the constructor's parameter order.
      return new AgTitleSwitchBinding((ConstraintLayout) rootView, mr, mrs, ms, mx);
    }
    // Reached only through a break, with id set to the toggle that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
