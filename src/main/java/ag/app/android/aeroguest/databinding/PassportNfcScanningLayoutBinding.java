/*
 * Binds the NFC scanning layout's seven child views, two LinearLayouts, three TextViews, an
 * AgButton and a ScanningProgress, to final fields under a ConstraintLayout root. Both inflate
 * overloads inflate without attaching and hand the view to bind(), which resolves each ID in order
 * and throws a NullPointerException naming the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ScanningProgress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassportNfcScanningLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final TextView guidingText1;

  @NonNull
  public final TextView guidingText2;

  @NonNull
  public final AgButton nfcScanCancelButton;

  @NonNull
  public final LinearLayout readingLayout;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final ScanningProgress scanningProgress;

  /**
   * Stores the views exactly as passed, without lookups or null checks, so only bind() guarantees
   * each one was found.
   */
  public PassportNfcScanningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout guideLayout, @NonNull TextView guidingText1,
      @NonNull TextView guidingText2, @NonNull AgButton nfcScanCancelButton,
      @NonNull LinearLayout readingLayout, @NonNull TextView readingText,
      @NonNull ScanningProgress scanningProgress) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.guidingText1 = guidingText1;
    this.guidingText2 = guidingText2;
    this.nfcScanCancelButton = nfcScanCancelButton;
    this.readingLayout = readingLayout;
    this.readingText = readingText;
    this.scanningProgress = scanningProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportNfcScanningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the view has no parent and gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportNfcScanningLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; parent, when given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.passport_nfc_scanning_layout, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportNfcScanningLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming that view, so the constructor is
    // reached only when all seven were found.
    missingId: {
      id = R.id.guide_layout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guiding_text1;
      TextView guidingText1 = ViewBindings.findChildViewById(rootView, id);
      if (guidingText1 == null) {
        break missingId;
      }

      id = R.id.guiding_text2;
      TextView guidingText2 = ViewBindings.findChildViewById(rootView, id);
      if (guidingText2 == null) {
        break missingId;
      }

      id = R.id.nfc_scan_cancel_button;
      AgButton nfcScanCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (nfcScanCancelButton == null) {
        break missingId;
      }

      id = R.id.reading_layout;
      LinearLayout readingLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingLayout == null) {
        break missingId;
      }

      id = R.id.reading_text;
      TextView readingText = ViewBindings.findChildViewById(rootView, id);
      if (readingText == null) {
        break missingId;
      }

      id = R.id.scanning_progress;
      ScanningProgress scanningProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanningProgress == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; the two guidingText arguments
      // share a type, so their order must match the constructor's.
      return new PassportNfcScanningLayoutBinding((ConstraintLayout) rootView, guideLayout,
          guidingText1, guidingText2, nfcScanCancelButton, readingLayout, readingText,
          scanningProgress);
    }
    // getResourceName converts the numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
