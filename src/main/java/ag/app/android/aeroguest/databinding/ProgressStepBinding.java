/*
 * Binds the progress_step layout, a ConstraintLayout root with two ImageViews and a TextView.
 * inflate builds it and calls bind, which looks up the three children by ID and builds the binding
 * only when all are found; otherwise it throws a NullPointerException naming the missing ID.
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

/**
 * One step marker: a background circle, a check mark image and the stepAmount text. bind()
 * and inflate() also set the root.
 */
public final class ProgressStepBinding implements ViewBinding {
  /**
   * Assigned only in the root-taking constructor.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundCircle;

  @NonNull
  public final ImageView checkMarkImage;

  @NonNull
  public final TextView stepAmount;

  public ProgressStepBinding(@NonNull ImageView backgroundCircle,
      @NonNull ImageView checkMarkImage, @NonNull TextView stepAmount) {
    this.backgroundCircle = backgroundCircle;
    this.checkMarkImage = checkMarkImage;
    this.stepAmount = stepAmount;
  }

  public ProgressStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundCircle, @NonNull ImageView checkMarkImage,
      @NonNull TextView stepAmount) {
    // this(...) leads, so the children are stored first and the root last.
    this(backgroundCircle, checkMarkImage, stepAmount);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressStepBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressStepBinding bind(@NonNull View rootView) {
    int id;
    // Each search first records its ID in id. backgroundCircle and checkMarkImage share a type, so
    // swapping their lookups or constructor arguments would compile without error.
    missingId: {
      id = R.id.background_circle;
      ImageView backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.check_mark_image;
      ImageView checkMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImage == null) {
        break missingId;
      }

      id = R.id.step_amount;
      TextView stepAmount = ViewBindings.findChildViewById(rootView, id);
      if (stepAmount == null) {
        break missingId;
      }

      return new ProgressStepBinding((ConstraintLayout) rootView, backgroundCircle, checkMarkImage,
          stepAmount);
    }
    // Example: with check_mark_image absent, background_circle is found, step_amount is never
    // searched for, and the message ends in id/check_mark_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
