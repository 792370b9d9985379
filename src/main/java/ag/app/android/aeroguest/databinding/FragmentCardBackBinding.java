/*
 * Binds the card back layout, whose FrameLayout root holds a tv_cvv text view. inflate builds the
 * tree and calls bind, which throws a NullPointerException naming tv_cvv if it is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root frame and the CVV text view.
 */
public final class FragmentCardBackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvCvv;

  /**
   * Only assigns the two references.
   */
  public FragmentCardBackBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCvv) {
    this.rootView = rootView;
    this.tvCvv = tvCvv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBackBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_card_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single id, the block either returns or leaves id set to tv_cvv for the message.
      id = R.id.tv_cvv;
      TextView tvCvv = ViewBindings.findChildViewById(rootView, id);
      if (tvCvv == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; another type would throw ClassCastException.
      return new FragmentCardBackBinding((FrameLayout) rootView, tvCvv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
