/*
 * Binds the ag_text_button layout: a box ConstraintLayout, a LottieAnimationView loader exposed as
 * an ImageView, and a label TextView. bind and the inflate methods resolve the three by id and
 * pass the inflated root explicitly. The shorter constructor instead derives the root from the
 * box's current parent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class AgTextButtonBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout agTextButtonBox;

  /**
   * Holds the LottieAnimationView passed in; callers need a cast back to that type to use its
   * animation methods.
   */
  @NonNull
  public final ImageView agTextButtonLoader;

  @NonNull
  public final TextView agTextButtonText;

  public AgTextButtonBinding(@NonNull ConstraintLayout agTextButtonBox,
      @NonNull LottieAnimationView agTextButtonLoader, @NonNull TextView agTextButtonText) {
    this.agTextButtonBox = agTextButtonBox;
    this.agTextButtonLoader = agTextButtonLoader;
    this.agTextButtonText = agTextButtonText;
    // The root falls back to the box when its parent is missing or not a ConstraintLayout; e.g. a
    // box not yet attached has a null parent, instanceof gives false, and the box itself becomes
    // the root.
    this.rootView = agTextButtonBox.getParent() instanceof ConstraintLayout
        ? (ConstraintLayout) agTextButtonBox.getParent() : agTextButtonBox;
  }

  public AgTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agTextButtonBox, @NonNull LottieAnimationView agTextButtonLoader,
      @NonNull TextView agTextButtonText) {
    this(agTextButtonBox, agTextButtonLoader, agTextButtonText);
    // Overrides the root derived by the chained constructor with the one given.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgTextButtonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgTextButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ag_text_button_box;
      ConstraintLayout agTextButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (agTextButtonBox == null) {
        break missingId;
      }

      id = R.id.ag_text_button_loader;
      // The lookup is generic; if the view under this id is not a LottieAnimationView, the
      // assignment throws a ClassCastException rather than reaching the null check.
      LottieAnimationView agTextButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (agTextButtonLoader == null) {
        break missingId;
      }

      id = R.id.ag_text_button_text;
      TextView agTextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (agTextButtonText == null) {
        break missingId;
      }

      return new AgTextButtonBinding((ConstraintLayout) rootView, agTextButtonBox,
          agTextButtonLoader, agTextButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
