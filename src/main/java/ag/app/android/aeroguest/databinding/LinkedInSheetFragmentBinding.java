/*
 * Binds the linked_in_sheet_fragment layout: a WebView and a NavBar under a ConstraintLayout root.
 * inflate defers to bind, which requires both children and throws NullPointerException with the
 * first missing id's resource name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinkedInSheetFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A platform WebView; this class loads nothing into it and changes none of its settings, so
   * content and any JavaScript setting are up to the caller.
   */
  @NonNull
  public final WebView linkedInWebView;

  @NonNull
  public final NavBar webViewNavBar;

  public LinkedInSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView linkedInWebView, @NonNull NavBar webViewNavBar) {
    this.rootView = rootView;
    this.linkedInWebView = linkedInWebView;
    this.webViewNavBar = webViewNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedInSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedInSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the new root. Attaching with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.linked_in_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedInSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The web view is checked before web_view_nav_bar, so it is the one named when both are
      // absent.
      id = R.id.linked_in_web_view;
      WebView linkedInWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkedInWebView == null) {
        break missingId;
      }

      id = R.id.web_view_nav_bar;
      NavBar webViewNavBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewNavBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a ConstraintLayout.
      return new LinkedInSheetFragmentBinding((ConstraintLayout) rootView, linkedInWebView,
          webViewNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
