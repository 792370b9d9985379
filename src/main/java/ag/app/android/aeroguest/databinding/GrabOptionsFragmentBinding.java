/*
 * Gives typed access to the five required children of R.layout.grab_options_fragment, a
 * ConstraintLayout with a FullScreenNavbar, a RecyclerView, an ImageView and two TextViews.
 * inflate() builds the tree and passes the root to bind(), which finds each child or throws naming
 * the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.FullScreenNavbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrabOptionsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView imageTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView itemDescriptionText;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  /**
   * imageTextView and itemDescriptionText are both TextViews, so their order in the call is the
   * only thing keeping them apart.
   */
  public GrabOptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageTextView, @NonNull ImageView imageView,
      @NonNull TextView itemDescriptionText, @NonNull FullScreenNavbar navBar,
      @NonNull RecyclerView optionsRecyclerView) {
    this.rootView = rootView;
    this.imageTextView = imageTextView;
    this.imageView = imageView;
    this.itemDescriptionText = itemDescriptionText;
    this.navBar = navBar;
    this.optionsRecyclerView = optionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false returns the layout's own root, with LayoutParams made for
    // parent, without adding it yet.
    View root = inflater.inflate(R.layout.grab_options_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_text_view, image_view, item_description_text, nav_bar,
    // options_recycler_view; the first null breaks out with id on that ID, so a missing nav_bar is
    // reported even if the list view is missing too.
    missingId: {
      id = R.id.image_text_view;
      TextView imageTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_description_text;
      TextView itemDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionText == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.options_recycler_view;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GrabOptionsFragmentBinding((ConstraintLayout) rootView, imageTextView, imageView,
          itemDescriptionText, navBar, optionsRecyclerView);
    }
    // Turns the failed int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
