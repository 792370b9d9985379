/*
 * Binds the room_service_category_item layout without any child lookups: inflate creates the row,
 * and bind casts the given root to ConstraintLayout and stores it, so getRoot is the only view
 * this binding offers.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a room-service category row's root.
 */
public final class RoomServiceCategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RoomServiceCategoryItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServiceCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServiceCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_service_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServiceCategoryItemBinding bind(@NonNull View rootView) {
    // No ids are checked, so a missing child can never raise NullPointerException here; a root
    // that is not a ConstraintLayout throws ClassCastException instead.
    return new RoomServiceCategoryItemBinding((ConstraintLayout) rootView);
  }
}
