/*
 * Binds the introduction_step_fragment layout: an image, a text and a title under a
 * ConstraintLayout root. bind looks the three up and throws NullPointerException naming the first
 * absent id. inflate always inflates detached before calling bind.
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

public final class IntroductionStepFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView introductionImage;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView introductionTitle;

  /**
   * The root comes last. introductionText and introductionTitle are both TextView, so swapping
   * them in a direct call compiles and binds each to the other's view.
   */
  public IntroductionStepFragmentBinding(@NonNull ImageView introductionImage,
      @NonNull TextView introductionText, @NonNull TextView introductionTitle,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.introductionImage = introductionImage;
    this.introductionText = introductionText;
    this.introductionTitle = introductionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root even when a parent is given, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.introduction_step_fragment, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionStepFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If introduction_image is present but introduction_text is absent, id holds
      // R.id.introduction_text at the break and the message names it.
      id = R.id.introduction_image;
      ImageView introductionImage = ViewBindings.findChildViewById(rootView, id);
      if (introductionImage == null) {
        break missingId;
      }

      id = R.id.introduction_text;
      TextView introductionText = ViewBindings.findChildViewById(rootView, id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.introduction_title;
      TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor, with the root cast last. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new IntroductionStepFragmentBinding(introductionImage, introductionText,
          introductionTitle, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
