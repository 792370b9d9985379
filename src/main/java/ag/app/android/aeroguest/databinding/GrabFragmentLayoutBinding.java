/*
 * Binds R.layout.grab_fragment_layout, a ConstraintLayout holding a ProgressBar, a RecyclerView, a
 * description TextView and a nested ConstraintLayout, to four typed fields. It offers two inflate
 * routes: the two-argument one inflates and checks the children itself and never attaches, while
 * the three-argument one delegates to bind() and can attach to parent. Both end in the same
 * constructor, and both throw NullPointerException naming the first required ID they cannot find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrabFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar findDestinationLoader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView searchMyLocationDescription;

  @NonNull
  public final ConstraintLayout searchMyLocationLayout;

  public GrabFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar findDestinationLoader, @NonNull RecyclerView recyclerview,
      @NonNull TextView searchMyLocationDescription,
      @NonNull ConstraintLayout searchMyLocationLayout) {
    this.rootView = rootView;
    this.findDestinationLoader = findDestinationLoader;
    this.recyclerview = recyclerview;
    this.searchMyLocationDescription = searchMyLocationDescription;
    this.searchMyLocationLayout = searchMyLocationLayout;
  }

  /**
   * Uses parent only for LayoutParams and always leaves the new view detached, so the caller must
   * add getRoot() itself.
   */
  @NonNull
  public static GrabFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.grab_fragment_layout, parent, false);
    int id;
    // Same labeled-block scheme as bind(): a failed lookup breaks out with id left on that lookup,
    // and the code after the block throws.
    missingId: {
      id = R.id.find_destination_loader;
      // Searches the freshly inflated root rather than a passed-in view; the root itself is never
      // matched.
      ProgressBar findDestinationLoader = ViewBindings.findChildViewById(root, id);
      if (findDestinationLoader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(root, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_my_location_description;
      TextView searchMyLocationDescription = ViewBindings.findChildViewById(root, id);
      if (searchMyLocationDescription == null) {
        break missingId;
      }

      id = R.id.search_my_location_layout;
      ConstraintLayout searchMyLocationLayout = ViewBindings.findChildViewById(root, id);
      if (searchMyLocationLayout == null) {
        break missingId;
      }

      id = R.id.search_my_location_type_image;
      ImageView searchMyLocationTypeImage = ViewBindings.findChildViewById(root, id);
      if (searchMyLocationTypeImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new GrabFragmentLayoutBinding((ConstraintLayout) root, findDestinationLoader,
          recyclerview, searchMyLocationDescription, searchMyLocationLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the three-argument overload, not the two-argument one above, because of the
    // explicit false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grab_fragment_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks four children in the order loader, recyclerview, description, location layout; if the
    // loader is present but the RecyclerView is absent, id stays R.id.recyclerview and that name
    // appears in the exception.
    missingId: {
      id = R.id.find_destination_loader;
      ProgressBar findDestinationLoader = ViewBindings.findChildViewById(rootView, id);
      if (findDestinationLoader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_my_location_description;
      TextView searchMyLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchMyLocationDescription == null) {
        break missingId;
      }

      id = R.id.search_my_location_layout;
      // searchMyLocationLayout is a second ConstraintLayout found beneath the root, distinct from
      // rootView, since the root itself is never matched.
      ConstraintLayout searchMyLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchMyLocationLayout == null) {
        break missingId;
      }

      return new GrabFragmentLayoutBinding((ConstraintLayout) rootView, findDestinationLoader,
          recyclerview, searchMyLocationDescription, searchMyLocationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
