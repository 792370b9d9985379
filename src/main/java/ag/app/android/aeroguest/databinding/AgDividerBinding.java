/*
 * Wraps the divider layout's root view: inflate builds it and bind stores whatever view it is
 * given, with no lookups and no cast.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the divider view, the layout's only view.
 */
public final class AgDividerBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns the root as it is.
   */
  @NonNull
  public final View rootView;

  public AgDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgDividerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never throws, because there are no ids to check and no cast, so a view of any class becomes
   * the root.
   */
  @NonNull
  public static AgDividerBinding bind(@NonNull View rootView) {
    return new AgDividerBinding(rootView);
  }
}
