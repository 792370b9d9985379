/*
 * Binds verify_identity_fragment_layout, exposing its header text and the layout that holds the
 * verification options. inflate creates the tree, attaches it only on request and passes it to
 * bind. bind requires both IDs beneath a ConstraintLayout root and throws a NullPointerException
 * naming whichever is missing first.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyIdentityFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView verifyHeaderText;

  @NonNull
  public final LinearLayout verifyOptionsLayout;

  public VerifyIdentityFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView verifyHeaderText, @NonNull LinearLayout verifyOptionsLayout) {
    this.rootView = rootView;
    this.verifyHeaderText = verifyHeaderText;
    this.verifyOptionsLayout = verifyOptionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyIdentityFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyIdentityFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_identity_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyIdentityFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // verify_header_text is checked before verify_options_layout, so when both are missing only
    // the header ID is reported.
    missingId: {
      id = R.id.verify_header_text;
      TextView verifyHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (verifyHeaderText == null) {
        break missingId;
      }

      id = R.id.verify_options_layout;
      LinearLayout verifyOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyOptionsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VerifyIdentityFragmentLayoutBinding((ConstraintLayout) rootView, verifyHeaderText,
          verifyOptionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
