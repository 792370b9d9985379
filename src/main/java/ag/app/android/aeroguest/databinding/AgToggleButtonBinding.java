/*
 * Binds the ag_toggle_button layout: a selectable ConstraintLayout and its TextView. bind resolves
 * both by id and passes the inflated root to the three-argument constructor. The two-argument
 * constructor instead picks the root from the selectable parent's own parent.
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

public final class AgToggleButtonBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectableParent;

  @NonNull
  public final TextView selectableText;

  public AgToggleButtonBinding(@NonNull ConstraintLayout selectableParent,
      @NonNull TextView selectableText) {
    // Uses the parent layout as root only when it is a ConstraintLayout; otherwise, including an
    // unattached view whose parent is null, the selectable layout is its own root.
    this.rootView = selectableParent.getParent() instanceof ConstraintLayout
        ? (ConstraintLayout) selectableParent.getParent() : selectableParent;
    this.selectableParent = selectableParent;
    this.selectableText = selectableText;
  }

  public AgToggleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectableParent, @NonNull TextView selectableText) {
    this(selectableParent, selectableText);
    // Replaces the derived root with the one supplied, so bindings made by bind report the
    // inflated root.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only by the addView below; parent must be non-null then.
    View root = inflater.inflate(R.layout.ag_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectable_parent;
      ConstraintLayout selectableParent = ViewBindings.findChildViewById(rootView, id);
      if (selectableParent == null) {
        break missingId;
      }

      id = R.id.selectable_text;
      TextView selectableText = ViewBindings.findChildViewById(rootView, id);
      if (selectableText == null) {
        break missingId;
      }

      return new AgToggleButtonBinding((ConstraintLayout) rootView, selectableParent,
          selectableText);
    }
    // id still holds the value from the lookup that failed, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
