/*
 * Binds checkout_disclaimer_layout's action button, disclaimer title and text, and nav bar to
 * fields over a ConstraintLayout root. The inflate overloads build the view tree and delegate to
 * bind. bind looks up the four children in turn and throws NullPointerException naming the first
 * id it cannot find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutDisclaimerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An AgButton, so the element with the button id must be that type for the implicit cast in bind
   * to succeed.
   */
  @NonNull
  public final AgButton button;

  @NonNull
  public final TextView checkoutDisclaimerText;

  @NonNull
  public final TextView checkoutDisclaimerTitle;

  @NonNull
  public final NavBar navBar;

  public CheckoutDisclaimerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull TextView checkoutDisclaimerText,
      @NonNull TextView checkoutDisclaimerTitle, @NonNull NavBar navBar) {
    this.rootView = rootView;
    this.button = button;
    this.checkoutDisclaimerText = checkoutDisclaimerText;
    this.checkoutDisclaimerTitle = checkoutDisclaimerTitle;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutDisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches it when requested, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.checkout_disclaimer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDisclaimerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup so that a break out of this block leaves it pointing
    // at the missing view, e.g. R.id.nav_bar when the nav bar alone is absent.
    missingId: {
      id = R.id.button;
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkout_disclaimer_text;
      TextView checkoutDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDisclaimerText == null) {
        break missingId;
      }

      id = R.id.checkout_disclaimer_title;
      TextView checkoutDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new CheckoutDisclaimerLayoutBinding((ConstraintLayout) rootView, button,
          checkoutDisclaimerText, checkoutDisclaimerTitle, navBar);
    }
    // Resolves the id to its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
