package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Binding for the browser screen, holding a web view, a zoomable PhotoView and a ProgressBar side
 * by side.
 */
public final class BrowserActivityBinding {
  @NonNull
  public final NavBar appBar;

  @NonNull
  public final PhotoView pdfImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdvancedWebView webview;

  /**
   * Assigns the four child views; argument order must match the parameter list.
   */
  public BrowserActivityBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar appBar,
      @NonNull PhotoView pdfImage, @NonNull ProgressBar progressBar,
      @NonNull AdvancedWebView webview) {
    this.appBar = appBar;
    this.pdfImage = pdfImage;
    this.progressBar = progressBar;
    this.webview = webview;
  }

}
