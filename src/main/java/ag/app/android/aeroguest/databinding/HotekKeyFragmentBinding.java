/*
 * Gives typed access to the seven required children of R.layout.hotek_key_fragment: an AgButton, a
 * NavBar, a ProgressBar, an ImageView and three TextViews, under a ConstraintLayout root.
 * inflate() builds the tree and hands the root to bind(), which finds each child in order and
 * either builds the binding or throws naming the first ID absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HotekKeyFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton agButton;

  @NonNull
  public final TextView keyDescriptiveText;

  @NonNull
  public final TextView keyHeaderText;

  /**
   * Held as a plain ImageView, so callers get only ImageView methods unless they cast.
   */
  @NonNull
  public final ImageView lottieAnimationView;

  @NonNull
  public final NavBar sheetNavBar;

  /**
   * A ProgressBar child found under the layout's root, not any system bar.
   */
  @NonNull
  public final ProgressBar statusBar;

  @NonNull
  public final TextView supportNote;

  /**
   * The three TextView parameters are interchangeable by type, so their positions must follow the
   * field order bind() uses.
   */
  public HotekKeyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton agButton,
      @NonNull TextView keyDescriptiveText, @NonNull TextView keyHeaderText,
      @NonNull ImageView lottieAnimationView, @NonNull NavBar sheetNavBar,
      @NonNull ProgressBar statusBar, @NonNull TextView supportNote) {
    this.rootView = rootView;
    this.agButton = agButton;
    this.keyDescriptiveText = keyDescriptiveText;
    this.keyHeaderText = keyHeaderText;
    this.lottieAnimationView = lottieAnimationView;
    this.sheetNavBar = sheetNavBar;
    this.statusBar = statusBar;
    this.supportNote = supportNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotekKeyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotekKeyFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but returns the layout root itself; attaching
    // follows only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.hotek_key_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotekKeyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id on that lookup. For example, if every view but
    // sheet_nav_bar exists, the four before it succeed and the exception names R.id.sheet_nav_bar.
    missingId: {
      id = R.id.ag_button;
      AgButton agButton = ViewBindings.findChildViewById(rootView, id);
      if (agButton == null) {
        break missingId;
      }

      id = R.id.key_descriptive_text;
      TextView keyDescriptiveText = ViewBindings.findChildViewById(rootView, id);
      if (keyDescriptiveText == null) {
        break missingId;
      }

      id = R.id.key_header_text;
      TextView keyHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (keyHeaderText == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      ImageView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.sheet_nav_bar;
      NavBar sheetNavBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetNavBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      ProgressBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.support_note;
      TextView supportNote = ViewBindings.findChildViewById(rootView, id);
      if (supportNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotekKeyFragmentBinding((ConstraintLayout) rootView, agButton, keyDescriptiveText,
          keyHeaderText, lottieAnimationView, sheetNavBar, statusBar, supportNote);
    }
    // getResourceName turns the int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
