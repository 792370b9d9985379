/*
 * Binds the disclaimer layout, a CardView root holding one TextView. inflate() creates the views
 * from R.layout.disclaimer_layout, and bind() finds disclaimer_text, returning the binding or
 * throwing a NullPointerException that names the id when it is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DisclaimerLayoutBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView disclaimerText;

  public DisclaimerLayoutBinding(CardView rootView, TextView disclaimerText) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root itself; the attach below runs only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.disclaimer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break here can only mean disclaimer_text was missing, since it is the sole lookup.
    missingId: {
      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new DisclaimerLayoutBinding((CardView) rootView, disclaimerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
