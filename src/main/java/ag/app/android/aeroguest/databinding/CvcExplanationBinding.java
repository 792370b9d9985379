/*
 * Binds the CVC explanation layout and accepts either of two view types under got_it_button.
 * bind() finds that view and the text, then picks a constructor by the button's runtime type. The
 * gotItButton field is typed as plain View so both shapes fit one field.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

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

public final class CvcExplanationBinding implements ViewBinding {
  // Which of the two layouts this binding holds: 0 for the button variant, 1 for the image variant
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as View so it can hold either an AgButton or an ImageView; which one it holds follows
   * classId.
   */
  @NonNull
  public final View gotItButton;

  @NonNull
  public final TextView text;

  public CvcExplanationBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton gotItButton,
      @NonNull TextView text) {
    classId = 0;
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.text = text;
  }

  /**
   * bind() uses this constructor for any got_it_button that is not an AgButton.
   */
  public CvcExplanationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull ImageView gotItButton) {
    classId = 1;
    this.rootView = rootView;
    this.text = text;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvcExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvcExplanationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cvc_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvcExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.got_it_button;
      // Looked up as a plain View because its concrete class is only checked below.
      View gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The runtime type picks the constructor: an AgButton gives classId 0, and anything else
      // takes the image path, where a view that is not an ImageView makes the cast throw
      // ClassCastException.
      if (gotItButton instanceof AgButton) {
        return new CvcExplanationBinding((ConstraintLayout) rootView, (AgButton) gotItButton, text);
      }
      return new CvcExplanationBinding((ConstraintLayout) rootView, text, (ImageView) gotItButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
