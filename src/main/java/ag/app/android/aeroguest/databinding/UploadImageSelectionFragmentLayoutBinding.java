/*
 * Binds the image-source selection sheet: a cancel text, a nav bar and two AgButton views for
 * camera and gallery, rooted in a LinearLayout. inflate builds
 * upload_image_selection_fragment_layout, attaches it only when asked, and hands it to bind. bind
 * looks up the four IDs in order and throws a NullPointerException naming the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadImageSelectionFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final NavBar sheetNavBar;

  @NonNull
  public final AgButton uploadFromCamera;

  @NonNull
  public final AgButton uploadFromGallery;

  /**
   * The camera and gallery buttons share the AgButton type, so swapping those arguments compiles
   * but puts each button in the other's field.
   */
  public UploadImageSelectionFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull NavBar sheetNavBar,
      @NonNull AgButton uploadFromCamera, @NonNull AgButton uploadFromGallery) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.sheetNavBar = sheetNavBar;
    this.uploadFromCamera = uploadFromCamera;
    this.uploadFromGallery = uploadFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadImageSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadImageSelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.upload_image_selection_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImageSelectionFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id holding that ID; for example, a layout lacking
    // upload_from_camera is reported after cancel_text and sheet_nav_bar were found.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.sheet_nav_bar;
      NavBar sheetNavBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetNavBar == null) {
        break missingId;
      }

      id = R.id.upload_from_camera;
      AgButton uploadFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (uploadFromCamera == null) {
        break missingId;
      }

      id = R.id.upload_from_gallery;
      AgButton uploadFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (uploadFromGallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UploadImageSelectionFragmentLayoutBinding((LinearLayout) rootView, cancelText,
          sheetNavBar, uploadFromCamera, uploadFromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
