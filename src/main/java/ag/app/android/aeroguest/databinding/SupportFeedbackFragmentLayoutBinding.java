/*
 * Binds support_feedback_fragment_layout, whose only required child is one AgButton under a
 * ConstraintLayout root; bind finds it and builds the binding.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SupportFeedbackFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  /**
   * Takes the button first and the root second, the reverse of most constructors in this package.
   */
  public SupportFeedbackFragmentLayoutBinding(@NonNull AgButton button,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFeedbackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFeedbackFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.support_feedback_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFeedbackFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it is absent, the exception names button.
      id = R.id.button;
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Arguments follow the constructor's button-then-root order. The cast throws
      // ClassCastException for a non-ConstraintLayout root.
      return new SupportFeedbackFragmentLayoutBinding(button, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
