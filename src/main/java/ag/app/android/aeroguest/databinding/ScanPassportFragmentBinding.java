/*
 * Binds the scan_passport_fragment layout. bind looks up fifteen required children under the
 * ConstraintLayout root, including a CameraView, two AgButtons and a FullScreenNavbar, and wraps
 * the picture_focus_layout child in its own PictureFocusAreaLayoutBinding before building this
 * binding. The lookups run in id order and stop at the first id with no match, which becomes a
 * NullPointerException naming that resource. inflate creates the views from the layout and passes
 * the root to the same bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.FullScreenNavbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

public final class ScanPassportFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * blackAndWhiteButton is an ImageButton while flashBtn is declared as ImageView, so the layout
   * must provide those classes at those ids.
   */
  @NonNull
  public final ImageButton blackAndWhiteButton;

  @NonNull
  public final LinearLayout cameraButtonsLayout;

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
   * Holds the binding of an included layout, not a view; that layout's own views are reached
   * through it.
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

  /**
   * skipWithPassport and startScanningBtn are both AgButton, told apart only by their ids.
   */
  @NonNull
  public final AgButton skipWithPassport;

  @NonNull
  public final AgButton startScanningBtn;

  /**
   * Takes the nested binding, not the included view, in the pictureFocusLayout position.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanPassportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanPassportFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scan_passport_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanPassportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id left at that resource.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.black_and_white_button;
      ImageButton blackAndWhiteButton = ViewBindings.findChildViewById(rootView, id);
      if (blackAndWhiteButton == null) {
        break missingId;
      }

      id = R.id.camera_buttons_layout;
      LinearLayout cameraButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonsLayout == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // A match that is not a CameraView throws ClassCastException at this assignment rather than
      // reaching the missing-id message.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ensure_lighting_note;
      TextView ensureLightingNote = ViewBindings.findChildViewById(rootView, id);
      if (ensureLightingNote == null) {
        break missingId;
      }

      id = R.id.flash_btn;
      ImageView flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.guiding_image;
      ImageView guidingImage = ViewBindings.findChildViewById(rootView, id);
      if (guidingImage == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.picture_focus_layout;
      // Typed as plain View, so bind accepts any view class under picture_focus_layout before
      // handing it on.
      View pictureFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureFocusLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws surfaces before a
      // missing scan_description_header or later id is detected. This call does not change id.
      PictureFocusAreaLayoutBinding binding_pictureFocusLayout = PictureFocusAreaLayoutBinding.bind(pictureFocusLayout);

      id = R.id.scan_description_header;
      TextView scanDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (scanDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.scan_description_text;
      TextView scanDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (scanDescriptionText == null) {
        break missingId;
      }

      id = R.id.scan_helper_header;
      TextView scanHelperHeader = ViewBindings.findChildViewById(rootView, id);
      if (scanHelperHeader == null) {
        break missingId;
      }

      id = R.id.scan_helper_text;
      TextView scanHelperText = ViewBindings.findChildViewById(rootView, id);
      if (scanHelperText == null) {
        break missingId;
      }

      id = R.id.skip_with_passport;
      AgButton skipWithPassport = ViewBindings.findChildViewById(rootView, id);
      if (skipWithPassport == null) {
        break missingId;
      }

      id = R.id.start_scanning_btn;
      AgButton startScanningBtn = ViewBindings.findChildViewById(rootView, id);
      if (startScanningBtn == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the nested binding is stored in place of the
      // raw included view.
      return new ScanPassportFragmentBinding((ConstraintLayout) rootView, backgroundImage,
          blackAndWhiteButton, cameraButtonsLayout, cameraView, ensureLightingNote, flashBtn,
          guidingImage, navBar, binding_pictureFocusLayout, scanDescriptionHeader,
          scanDescriptionText, scanHelperHeader, scanHelperText, skipWithPassport,
          startScanningBtn);
    }
    // Example: if scan_helper_text is missing, the twelve lookups before it pass and the nested
    // binding is already built. id holds R.id.scan_helper_text, and the two buttons are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
