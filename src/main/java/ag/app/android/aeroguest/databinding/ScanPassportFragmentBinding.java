package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.FullScreenNavbar;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.otaliastudios.cameraview.CameraView;

/**
 * Holds the views of the passport scanning screen, including the camera preview.
 */
public final class ScanPassportFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageButton blackAndWhiteButton;

  @NonNull
  public final LinearLayout cameraButtonsLayout;

  /**
   * This is the CameraView from the otaliastudios cameraview library, not an Android framework
   * view.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView ensureLightingNote;

  @NonNull
  public final ImageView flashBtn;

  @NonNull
  public final ImageView guidingImage;

  @NonNull
  public final FullScreenNavbar navBar;

  /**
   * The included focus area layout is exposed as its own binding. Its views are reached through
   * this object's fields, not directly from this class.
   */
  @NonNull
  public final PictureFocusAreaLayoutBinding pictureFocusLayout;

  @NonNull
  public final TextView scanDescriptionHeader;

  @NonNull
  public final TextView scanDescriptionText;

  @NonNull
  public final TextView scanHelperHeader;

  @NonNull
  public final TextView scanHelperText;

  @NonNull
  public final AgButton skipWithPassport;

  @NonNull
  public final AgButton startScanningBtn;

  /**
   * Arguments follow the declared order. The three ImageView, two AgButton and four TextView
   * parameters can be swapped without a compile error, and a swap would put text or actions on the
   * wrong view.
   */
  public ScanPassportFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageButton blackAndWhiteButton,
      @NonNull LinearLayout cameraButtonsLayout, @NonNull CameraView cameraView,
      @NonNull TextView ensureLightingNote, @NonNull ImageView flashBtn,
      @NonNull ImageView guidingImage, @NonNull FullScreenNavbar navBar,
      @NonNull PictureFocusAreaLayoutBinding pictureFocusLayout,
      @NonNull TextView scanDescriptionHeader, @NonNull TextView scanDescriptionText,
      @NonNull TextView scanHelperHeader, @NonNull TextView scanHelperText,
      @NonNull AgButton skipWithPassport, @NonNull AgButton startScanningBtn) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.blackAndWhiteButton = blackAndWhiteButton;
    this.cameraButtonsLayout = cameraButtonsLayout;
    this.cameraView = cameraView;
    this.ensureLightingNote = ensureLightingNote;
    this.flashBtn = flashBtn;
    this.guidingImage = guidingImage;
    this.navBar = navBar;
    this.pictureFocusLayout = pictureFocusLayout;
    this.scanDescriptionHeader = scanDescriptionHeader;
    this.scanDescriptionText = scanDescriptionText;
    this.scanHelperHeader = scanHelperHeader;
    this.scanHelperText = scanHelperText;
    this.skipWithPassport = skipWithPassport;
    this.startScanningBtn = startScanningBtn;
  }
}
