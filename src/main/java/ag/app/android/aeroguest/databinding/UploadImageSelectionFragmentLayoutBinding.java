package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes the cancel text, the sheet's nav bar and the two upload buttons, all required non-null.
 */
public final class UploadImageSelectionFragmentLayoutBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final NavBar sheetNavBar;

  @NonNull
  public final AgButton uploadFromCamera;

  @NonNull
  public final AgButton uploadFromGallery;

  /**
   * uploadFromCamera and uploadFromGallery share a type, so swapping those arguments compiles
   * silently.
   */
  public UploadImageSelectionFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull NavBar sheetNavBar,
      @NonNull AgButton uploadFromCamera, @NonNull AgButton uploadFromGallery) {
    this.cancelText = cancelText;
    this.sheetNavBar = sheetNavBar;
    this.uploadFromCamera = uploadFromCamera;
    this.uploadFromGallery = uploadFromGallery;
  }

}
