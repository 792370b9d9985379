/*
 * Binds the single-facility layout: a constraint-layout root with a facility image and a facility
 * text. One constructor stores the two children, and a second delegates to it and sets the root.
 * bind and inflate go through the second one. bind looks up both children and throws
 * NullPointerException naming the first one missing.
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

public final class RoomFacilityLayoutBinding implements ViewBinding {
  /**
   * Private and not final; only the root-taking constructor assigns it, and getRoot returns it.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ImageView facilityImage;

  @NonNull
  public final TextView facilityText;

  /**
   * Stores just the two children; rootView keeps its default unless the constructor below is used.
   */
  public RoomFacilityLayoutBinding(@NonNull ImageView facilityImage,
      @NonNull TextView facilityText) {
    this.facilityImage = facilityImage;
    this.facilityText = facilityText;
  }

  public RoomFacilityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView facilityImage, @NonNull TextView facilityText) {
    // The this(...) call has to come first in Java, so the root is recorded afterwards.
    this(facilityImage, facilityText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFacilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFacilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the facility root itself.
    View root = inflater.inflate(R.layout.room_facility_layout, parent, false);
    // A null parent with a true flag throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFacilityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so when facility_text is absent the break leaves id =
    // R.id.facility_text.
    missingId: {
      id = R.id.facility_image;
      ImageView facilityImage = ViewBindings.findChildViewById(rootView, id);
      if (facilityImage == null) {
        break missingId;
      }

      id = R.id.facility_text;
      TextView facilityText = ViewBindings.findChildViewById(rootView, id);
      if (facilityText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new RoomFacilityLayoutBinding((ConstraintLayout) rootView, facilityImage,
          facilityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
