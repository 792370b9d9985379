package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LinkedInSheetFragmentBinding {
  @NonNull
  public final WebView linkedInWebView;

  @NonNull
  public final NavBar webViewNavBar;

  /**
   * The two arguments after the root have different types, so an order mistake fails to compile.
   */
  public LinkedInSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView linkedInWebView, @NonNull NavBar webViewNavBar) {
    this.linkedInWebView = linkedInWebView;
    this.webViewNavBar = webViewNavBar;
  }

}
