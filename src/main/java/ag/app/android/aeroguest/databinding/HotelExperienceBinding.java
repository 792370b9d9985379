/*
 * Binds R.layout.hotel_experience to seven typed children: four TextViews, an ImageView, a
 * ProgressBar and a LinearLayout, under a ConstraintLayout root. inflate() builds the tree and
 * passes its root to bind(), which finds each child in alphabetical ID order and uses the rooted
 * constructor; that constructor chains to the views-only one so the final child fields are set
 * once before the root is stored.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Groups the experience views; bind() and inflate() also set the root.
 */
public final class HotelExperienceBinding implements ViewBinding {
  /**
   * Written only by the rooted constructor after chaining, so it cannot be final like the child
   * fields.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView experienceDescription;

  @NonNull
  public final ImageView experienceImage;

  @NonNull
  public final LinearLayout experienceLayout;

  @NonNull
  public final TextView experienceLocation;

  @NonNull
  public final TextView experienceTime;

  @NonNull
  public final TextView experienceTitle;

  /**
   * Shares the image_progress ID with the benefits layout's progress bar; because the search
   * starts from this binding's root, the view found belongs to this tree.
   */
  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Four TextView parameters share a type, so a swap among them compiles; positions must follow
   * the field order.
   */
  public HotelExperienceBinding(@NonNull TextView experienceDescription,
      @NonNull ImageView experienceImage, @NonNull LinearLayout experienceLayout,
      @NonNull TextView experienceLocation, @NonNull TextView experienceTime,
      @NonNull TextView experienceTitle, @NonNull ProgressBar imageProgress) {
    this.experienceDescription = experienceDescription;
    this.experienceImage = experienceImage;
    this.experienceLayout = experienceLayout;
    this.experienceLocation = experienceLocation;
    this.experienceTime = experienceTime;
    this.experienceTitle = experienceTitle;
    this.imageProgress = imageProgress;
  }

  public HotelExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView experienceDescription, @NonNull ImageView experienceImage,
      @NonNull LinearLayout experienceLayout, @NonNull TextView experienceLocation,
      @NonNull TextView experienceTime, @NonNull TextView experienceTitle,
      @NonNull ProgressBar imageProgress) {
    // Has to be the first statement; it sets all seven final fields before rootView.
    this(experienceDescription, experienceImage, experienceLayout, experienceLocation,
        experienceTime, experienceTitle, imageProgress);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelExperienceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attach false returns the layout root, and the addView
    // below needs a non-null parent when used.
    View root = inflater.inflate(R.layout.hotel_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Each null breaks out with id on the failed lookup. If experience_location and
    // experience_title are both absent, the location lookup runs first, so its ID is the one
    // reported.
    missingId: {
      id = R.id.experience_description;
      TextView experienceDescription = ViewBindings.findChildViewById(rootView, id);
      if (experienceDescription == null) {
        break missingId;
      }

      id = R.id.experience_image;
      ImageView experienceImage = ViewBindings.findChildViewById(rootView, id);
      if (experienceImage == null) {
        break missingId;
      }

      id = R.id.experience_layout;
      LinearLayout experienceLayout = ViewBindings.findChildViewById(rootView, id);
      if (experienceLayout == null) {
        break missingId;
      }

      id = R.id.experience_location;
      TextView experienceLocation = ViewBindings.findChildViewById(rootView, id);
      if (experienceLocation == null) {
        break missingId;
      }

      id = R.id.experience_time;
      TextView experienceTime = ViewBindings.findChildViewById(rootView, id);
      if (experienceTime == null) {
        break missingId;
      }

      id = R.id.experience_title;
      TextView experienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (experienceTitle == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotelExperienceBinding((ConstraintLayout) rootView, experienceDescription,
          experienceImage, experienceLayout, experienceLocation, experienceTime, experienceTitle,
          imageProgress);
    }
    // Turns the int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
