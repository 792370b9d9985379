/*
 * Binds the room key activity layout: a constraint-layout root with a key main layout, a sheet
 * header used as the app bar, a reset count text and an image named seosImage. inflate inflates
 * the layout unattached, attaches it if asked, and hands the root to bind. bind resolves the four
 * children in order and throws NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgKeyMainLayout;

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

public final class RoomKeyActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgKeyMainLayout agKeyMainLayout;

  @NonNull
  public final AGSheetHeaderComponent appBar;

  @NonNull
  public final TextView resetCount;

  @NonNull
  public final ImageView seosImage;

  /**
   * Stores the resolved views as given; all presence checks take place in bind.
   */
  public RoomKeyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgKeyMainLayout agKeyMainLayout, @NonNull AGSheetHeaderComponent appBar,
      @NonNull TextView resetCount, @NonNull ImageView seosImage) {
    this.rootView = rootView;
    this.agKeyMainLayout = agKeyMainLayout;
    this.appBar = appBar;
    this.resetCount = resetCount;
    this.seosImage = seosImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomKeyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomKeyActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the call returns the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.room_key_activity, parent, false);
    // With the flag set, a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomKeyActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id holds the missing view; for example, without
    // reset_count the break comes after ag_key_main_layout and app_bar were found.
    missingId: {
      id = R.id.ag_key_main_layout;
      AgKeyMainLayout agKeyMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (agKeyMainLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AGSheetHeaderComponent appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.reset_count;
      TextView resetCount = ViewBindings.findChildViewById(rootView, id);
      if (resetCount == null) {
        break missingId;
      }

      id = R.id.seos_image;
      ImageView seosImage = ViewBindings.findChildViewById(rootView, id);
      if (seosImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all four
      // children were found.
      return new RoomKeyActivityBinding((ConstraintLayout) rootView, agKeyMainLayout, appBar,
          resetCount, seosImage);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
