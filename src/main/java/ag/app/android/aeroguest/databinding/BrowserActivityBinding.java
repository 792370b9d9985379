/*
 * Binds browser_activity: an app bar, a PhotoView for zoomable images, a progress bar and an
 * AdvancedWebView, under one ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind requires the four ids in order before constructing the binding. The web view and
 * image view are both required children, even though a screen may show only one of them at a time.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import im.delight.android.webview.AdvancedWebView;

public final class BrowserActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  /**
   * A PhotoView from the photoview library; the binding only holds the reference and sets no image
   * or zoom state.
   */
  @NonNull
  public final PhotoView pdfImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdvancedWebView webview;

  public BrowserActivityBinding(@NonNull ConstraintLayout rootView, @NonNull NavBar appBar,
      @NonNull PhotoView pdfImage, @NonNull ProgressBar progressBar,
      @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pdfImage = pdfImage;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view becomes the root that bind searches; attaching to a parent is optional and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run app_bar, pdf_image, progress_bar, then webview, and the id variable carries
      // the failing one out of the block.
      id = R.id.app_bar;
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pdf_image;
      PhotoView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Typed as AdvancedWebView, so a plain WebView under this id fails the cast instead of being
      // treated as missing.
      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a ConstraintLayout.
      return new BrowserActivityBinding((ConstraintLayout) rootView, appBar, pdfImage, progressBar,
          webview);
    }
    // The message carries the full resource name, such as ag.app.android.aeroguest:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
