package ag.app.android.aeroguest.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root and a WebView; the content shown in webview is set by the caller.
 */
public final class FullTermsFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webview;

  public FullTermsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

}
