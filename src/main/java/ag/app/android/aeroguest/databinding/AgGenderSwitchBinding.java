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
 * Holds the three gender toggles.
 */
public final class AgGenderSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AGToggleButtons femaleSelectable;

  @NonNull
  public final AGToggleButtons maleSelectable;

  @NonNull
  public final AGToggleButtons nonBinarySelectable;

  public AgGenderSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AGToggleButtons femaleSelectable, @NonNull AGToggleButtons maleSelectable,
      @NonNull AGToggleButtons nonBinarySelectable) {
    this.rootView = rootView;
    this.femaleSelectable = femaleSelectable;
    this.maleSelectable = maleSelectable;
    this.nonBinarySelectable = nonBinarySelectable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgGenderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgGenderSwitchBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_gender_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgGenderSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.female_selectable;
      AGToggleButtons femaleSelectable = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelectable == null) {
        break missingId;
      }

      id = R.id.male_selectable;
      AGToggleButtons maleSelectable = ViewBindings.findChildViewById(rootView, id);
      if (maleSelectable == null) {
        break missingId;
      }

      id = R.id.non_binary_selectable;
      AGToggleButtons nonBinarySelectable = ViewBindings.findChildViewById(rootView, id);
      if (nonBinarySelectable == null) {
        break missingId;
      }

      return new AgGenderSwitchBinding((ConstraintLayout) rootView, femaleSelectable,
          maleSelectable, nonBinarySelectable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
