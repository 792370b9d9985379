/*
 * Gives typed access to the views of the ag_switch_layout resource, whose root is cast to a
 * CardView. Both inflate overloads build the view tree and hand it to bind, which looks up five
 * required descendants by id. The binding keeps the root and those five views in final fields, so
 * each instance stays tied to the one tree it was bound to.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgSwitchLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout agSwitchContainer;

  @NonNull
  public final ImageView agSwitchDisabledImage;

  @NonNull
  public final ImageView agSwitchEnabledImage;

  @NonNull
  public final CardView agSwitchThumb;

  @NonNull
  public final CardView agSwitchTopLayout;

  public AgSwitchLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout agSwitchContainer, @NonNull ImageView agSwitchDisabledImage,
      @NonNull ImageView agSwitchEnabledImage, @NonNull CardView agSwitchThumb,
      @NonNull CardView agSwitchTopLayout) {
    this.rootView = rootView;
    this.agSwitchContainer = agSwitchContainer;
    this.agSwitchDisabledImage = agSwitchDisabledImage;
    this.agSwitchEnabledImage = agSwitchEnabledImage;
    this.agSwitchThumb = agSwitchThumb;
    this.agSwitchTopLayout = agSwitchTopLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; parent, when given, only supplies layout
    // params, and attaching happens solely through the addView below.
    View root = inflater.inflate(R.layout.ag_switch_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgSwitchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view in
    // this order that findChildViewById could not find.
    missingId: {
      id = R.id.ag_switch_container;
      ConstraintLayout agSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (agSwitchContainer == null) {
        break missingId;
      }

      id = R.id.ag_switch_disabled_image;
      ImageView agSwitchDisabledImage = ViewBindings.findChildViewById(rootView, id);
      if (agSwitchDisabledImage == null) {
        break missingId;
      }

      id = R.id.ag_switch_enabled_image;
      ImageView agSwitchEnabledImage = ViewBindings.findChildViewById(rootView, id);
      if (agSwitchEnabledImage == null) {
        break missingId;
      }

      id = R.id.ag_switch_thumb;
      CardView agSwitchThumb = ViewBindings.findChildViewById(rootView, id);
      if (agSwitchThumb == null) {
        break missingId;
      }

      id = R.id.ag_switch_top_layout;
      CardView agSwitchTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (agSwitchTopLayout == null) {
        break missingId;
      }

      // A layout root that is not a CardView fails this cast with a ClassCastException instead of
      // the missing-view error.
      return new AgSwitchLayoutBinding((CardView) rootView, agSwitchContainer,
          agSwitchDisabledImage, agSwitchEnabledImage, agSwitchThumb, agSwitchTopLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
