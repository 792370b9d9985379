/*
 * Binds the CVC entry screen: an AgButton, a FrameLayout, a MaterialEditText input, an info
 * TextView and a NavBar under a ConstraintLayout root. inflate() builds the tree from
 * R.layout.cvc_layout and hands it to bind(). bind() resolves the five children in a fixed order
 * and either constructs the binding or throws a NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CvcLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton cvcButton;

  @NonNull
  public final FrameLayout cvcFrameLayout;

  @NonNull
  public final MaterialEditText cvcInput;

  @NonNull
  public final TextView info;

  @NonNull
  public final NavBar navbar;

  public CvcLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton cvcButton,
      @NonNull FrameLayout cvcFrameLayout, @NonNull MaterialEditText cvcInput,
      @NonNull TextView info, @NonNull NavBar navbar) {
    this.rootView = rootView;
    this.cvcButton = cvcButton;
    this.cvcFrameLayout = cvcFrameLayout;
    this.cvcInput = cvcInput;
    this.info = info;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvcLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the screen root itself; attaching waits for addView below
    // and needs parent to be non-null when asked.
    View root = inflater.inflate(R.layout.cvc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvcLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each search, so after a break it still identifies the view that
    // was missing.
    missingId: {
      id = R.id.cvc_button;
      // The generic lookup casts on assignment, so a view of another class under cvc_button would
      // throw ClassCastException here rather than return null.
      AgButton cvcButton = ViewBindings.findChildViewById(rootView, id);
      if (cvcButton == null) {
        break missingId;
      }

      id = R.id.cvc_frame_layout;
      FrameLayout cvcFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvcFrameLayout == null) {
        break missingId;
      }

      id = R.id.cvc_input;
      MaterialEditText cvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cvcInput == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBar navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new CvcLayoutBinding((ConstraintLayout) rootView, cvcButton, cvcFrameLayout, cvcInput,
          info, navbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
