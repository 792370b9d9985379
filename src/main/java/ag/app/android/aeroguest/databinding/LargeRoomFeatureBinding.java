/*
 * Binds the large_room_feature layout, an image and two texts under a ConstraintLayout root, and
 * is the only binding here whose root field is mutable. bind resolves the three required children
 * in order and throws NullPointerException with the first missing id's resource name.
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
 * bind() and inflate() set the root; for callers that build it from its views, getRoot() uses the parent of
 * featureImage. featureText and
 * roomCount are both TextView and are bound only by position.
 */
public final class LargeRoomFeatureBinding implements ViewBinding {
  /**
   * Not final: it is null after the three-argument constructor and cached on the first getRoot
   * call. After that it stays fixed even if featureImage moves to another parent.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final TextView roomCount;

  public LargeRoomFeatureBinding(@NonNull ImageView featureImage, @NonNull TextView featureText,
      @NonNull TextView roomCount) {
    this.featureImage = featureImage;
    this.featureText = featureText;
    this.roomCount = roomCount;
  }

  public LargeRoomFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureImage, @NonNull TextView featureText, @NonNull TextView roomCount) {
    // Sets the three children first, then the root, so after this constructor getRoot never falls
    // back to featureImage's parent.
    this(featureImage, featureText, roomCount);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The cast requires featureImage's current parent to be a ConstraintLayout, or it throws
    // ClassCastException. If featureImage has no parent, null is stored and returned, and the next
    // call looks again.
    if (rootView == null) {
      rootView = (ConstraintLayout) featureImage.getParent();
    }
    return rootView;
  }

  @NonNull
  public static LargeRoomFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeRoomFeatureBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_room_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeRoomFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feature_image;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = R.id.feature_text;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      id = R.id.room_count;
      TextView roomCount = ViewBindings.findChildViewById(rootView, id);
      if (roomCount == null) {
        break missingId;
      }

      // Uses the four-argument constructor, so the root passed in takes precedence over
      // featureImage's parent.
      return new LargeRoomFeatureBinding((ConstraintLayout) rootView, featureImage, featureText,
          roomCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
