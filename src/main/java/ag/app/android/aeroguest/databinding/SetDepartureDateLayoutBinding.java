/*
 * Binds the set_departure_date_layout, which has one required child, departure_date_text, under a
 * ConstraintLayout root; bind finds it or throws a NullPointerException naming that id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetDepartureDateLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView departureDateText;

  /**
   * Unlike the other bindings here, the child comes before the root in the parameter list, and
   * bind passes them in that order.
   */
  public SetDepartureDateLayoutBinding(@NonNull TextView departureDateText,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.departureDateText = departureDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDepartureDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDepartureDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_departure_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDepartureDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.departure_date_text;
      TextView departureDateText = ViewBindings.findChildViewById(rootView, id);
      if (departureDateText == null) {
        break missingId;
      }

      // Reached once departure_date_text is found; the root cast throws ClassCastException for any
      // other root class.
      return new SetDepartureDateLayoutBinding(departureDateText, (ConstraintLayout) rootView);
    }
    // There is a single lookup, so any exception thrown from here names departure_date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
