/*
 * Gives typed access to the three required children of R.layout.grab_found_multiple_bookings, a
 * LinearLayout-rooted layout: inflate() builds the tree and hands the root to bind(), which finds
 * the description, title and confirm button or throws naming the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrabFoundMultipleBookingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView multipleBookingsDescription;

  @NonNull
  public final TextView multipleBookingsTitle;

  @NonNull
  public final AgButton pmsConfirmButton;

  public GrabFoundMultipleBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView multipleBookingsDescription, @NonNull TextView multipleBookingsTitle,
      @NonNull AgButton pmsConfirmButton) {
    this.rootView = rootView;
    this.multipleBookingsDescription = multipleBookingsDescription;
    this.multipleBookingsTitle = multipleBookingsTitle;
    this.pmsConfirmButton = pmsConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabFoundMultipleBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabFoundMultipleBookingsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grab_found_multiple_bookings, parent, false);
    // Only with attachToParent true is the root added, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabFoundMultipleBookingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, title, button; a null breaks out with id on that lookup. Example:
    // if only the button is absent, the first two succeed and the message names
    // R.id.pms_confirm_button.
    missingId: {
      id = R.id.multiple_bookings_description;
      TextView multipleBookingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (multipleBookingsDescription == null) {
        break missingId;
      }

      id = R.id.multiple_bookings_title;
      TextView multipleBookingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (multipleBookingsTitle == null) {
        break missingId;
      }

      id = R.id.pms_confirm_button;
      AgButton pmsConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (pmsConfirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GrabFoundMultipleBookingsBinding((LinearLayout) rootView,
          multipleBookingsDescription, multipleBookingsTitle, pmsConfirmButton);
    }
    // Resolves the failed int ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
