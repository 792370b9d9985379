/*
 * Binds state_fragment_list_item, a row showing a state code and a state name as two TextViews
 * under a ConstraintLayout root. bind requires state_code and then state_name, and passes both
 * with the root to the constructor.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateFragmentListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stateCode;

  @NonNull
  public final TextView stateName;

  /**
   * Both views are TextView, so swapping stateCode and stateName compiles; only position separates
   * them.
   */
  public StateFragmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stateCode, @NonNull TextView stateName) {
    this.rootView = rootView;
    this.stateCode = stateCode;
    this.stateName = stateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.state_fragment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFragmentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // state_code is checked first, so if both ids are missing it is the one reported.
      id = R.id.state_code;
      TextView stateCode = ViewBindings.findChildViewById(rootView, id);
      if (stateCode == null) {
        break missingId;
      }

      id = R.id.state_name;
      TextView stateName = ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new StateFragmentListItemBinding((ConstraintLayout) rootView, stateCode, stateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
