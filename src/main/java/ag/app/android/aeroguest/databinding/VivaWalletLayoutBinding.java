/*
 * Binds viva_wallet_layout, whose one required child is a ProgressBar, after checking that it
 * exists beneath a ConstraintLayout root, and throws a NullPointerException naming its ID
 * otherwise.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VivaWalletLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar vivaWalletProgressLoader;

  public VivaWalletLayoutBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ProgressBar vivaWalletProgressLoader) {
    this.rootView = rootView;
    this.vivaWalletProgressLoader = vivaWalletProgressLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VivaWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VivaWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent lends layout parameters only; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viva_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VivaWalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports viva_wallet_progress_loader.
    missingId: {
      id = R.id.viva_wallet_progress_loader;
      ProgressBar vivaWalletProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (vivaWalletProgressLoader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new VivaWalletLayoutBinding((ConstraintLayout) rootView, vivaWalletProgressLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
