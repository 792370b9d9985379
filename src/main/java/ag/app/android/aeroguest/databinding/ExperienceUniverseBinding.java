/*
 * Binds the experience detail layout, which has a ConstraintLayout root. Under it sit four text
 * views for description, location, time and title, an image with a progress bar, a link text and a
 * full-screen nav bar. inflate builds the tree and passes the root to bind. bind looks up each id
 * in turn and either constructs the object or throws a NullPointerException naming the first id it
 * could not find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.FullScreenNavbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExperienceUniverseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView experienceDescription;

  @NonNull
  public final TextView experienceLocation;

  @NonNull
  public final TextView experienceTime;

  @NonNull
  public final TextView experienceTitle;

  /**
   * hotelImage and imageProgress are separate views; the binding only exposes both and sets no
   * image or visibility itself.
   */
  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Typed as a plain TextView; the binding holds the view and nothing about any link it shows.
   */
  @NonNull
  public final TextView linkUrl;

  /**
   * Holds a FullScreenNavbar view directly, not a nested binding object.
   */
  @NonNull
  public final FullScreenNavbar navBar;

  /**
   * Only assigns. Five parameters are TextViews, so their order must match bind's final call; a
   * swap would compile and could, say, store the time view as the title.
   */
  public ExperienceUniverseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView experienceDescription, @NonNull TextView experienceLocation,
      @NonNull TextView experienceTime, @NonNull TextView experienceTitle,
      @NonNull ImageView hotelImage, @NonNull ProgressBar imageProgress, @NonNull TextView linkUrl,
      @NonNull FullScreenNavbar navBar) {
    this.rootView = rootView;
    this.experienceDescription = experienceDescription;
    this.experienceLocation = experienceLocation;
    this.experienceTime = experienceTime;
    this.experienceTitle = experienceTitle;
    this.hotelImage = hotelImage;
    this.imageProgress = imageProgress;
    this.linkUrl = linkUrl;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceUniverseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceUniverseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.experience_universe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceUniverseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the ids, and the first absent one breaks out with
    // id left set to it.
    missingId: {
      id = R.id.experience_description;
      TextView experienceDescription = ViewBindings.findChildViewById(rootView, id);
      if (experienceDescription == null) {
        break missingId;
      }

      id = R.id.experience_location;
      TextView experienceLocation = ViewBindings.findChildViewById(rootView, id);
      if (experienceLocation == null) {
        break missingId;
      }

      id = R.id.experience_time;
      TextView experienceTime = ViewBindings.findChildViewById(rootView, id);
      if (experienceTime == null) {
        break missingId;
      }

      id = R.id.experience_title;
      TextView experienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (experienceTitle == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.link_url;
      TextView linkUrl = ViewBindings.findChildViewById(rootView, id);
      if (linkUrl == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout before construction.
      return new ExperienceUniverseBinding((ConstraintLayout) rootView, experienceDescription,
          experienceLocation, experienceTime, experienceTitle, hotelImage, imageProgress, linkUrl,
          navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if hotel_image is absent the message names it even when nav_bar is absent too,
    // because nav_bar is never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
