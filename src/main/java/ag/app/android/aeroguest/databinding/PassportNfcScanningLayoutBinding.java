package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ScanningProgress;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the NFC scanning views under a ConstraintLayout root. It has no inflate method, so every
 * view comes from the caller.
 */
public final class PassportNfcScanningLayoutBinding {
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
   * guidingText1, guidingText2 and readingText are all TextView. Swapping them still compiles.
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
}
