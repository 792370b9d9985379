/*
 * Binds R.layout.hotel_benefits to six typed children: three TextViews, an ImageView, a
 * ProgressBar and a LinearLayout. inflate() builds the tree and passes its root to bind(), which
 * finds each child or throws naming the first absent ID, and then uses the rooted constructor.
 * That constructor chains to the views-only one so the final child fields are set in one place
 * before the root is recorded.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Groups the benefit views. bind() and inflate() set the root; a binding built from its views has
 * none, and whoever creates it keeps track of the enclosing view.
 */
public final class HotelBenefitsBinding implements ViewBinding {
  /**
   * Not final, unlike the child fields, because only the rooted constructor writes it after
   * chaining; the views-only constructor leaves it at its default.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView benefitsDescription;

  @NonNull
  public final ImageView benefitsImage;

  @NonNull
  public final LinearLayout benefitsLayout;

  @NonNull
  public final TextView benefitsSubtitle;

  @NonNull
  public final TextView benefitsTitle;

  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Assigns only the child views; three TextView parameters share a type, so their positions must
   * match the field order.
   */
  public HotelBenefitsBinding(@NonNull TextView benefitsDescription,
      @NonNull ImageView benefitsImage, @NonNull LinearLayout benefitsLayout,
      @NonNull TextView benefitsSubtitle, @NonNull TextView benefitsTitle,
      @NonNull ProgressBar imageProgress) {
    this.benefitsDescription = benefitsDescription;
    this.benefitsImage = benefitsImage;
    this.benefitsLayout = benefitsLayout;
    this.benefitsSubtitle = benefitsSubtitle;
    this.benefitsTitle = benefitsTitle;
    this.imageProgress = imageProgress;
  }

  public HotelBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefitsDescription, @NonNull ImageView benefitsImage,
      @NonNull LinearLayout benefitsLayout, @NonNull TextView benefitsSubtitle,
      @NonNull TextView benefitsTitle, @NonNull ProgressBar imageProgress) {
    // Must come first: Java requires this(...) as the constructor's first statement, and it
    // assigns all six final fields before rootView is set.
    this(benefitsDescription, benefitsImage, benefitsLayout, benefitsSubtitle, benefitsTitle,
        imageProgress);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelBenefitsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false returns the layout root itself, with LayoutParams
    // made for parent; addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.hotel_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id on that ID. If benefits_image is absent, the description
    // lookup has already passed and the message names R.id.benefits_image.
    missingId: {
      id = R.id.benefits_description;
      TextView benefitsDescription = ViewBindings.findChildViewById(rootView, id);
      if (benefitsDescription == null) {
        break missingId;
      }

      id = R.id.benefits_image;
      ImageView benefitsImage = ViewBindings.findChildViewById(rootView, id);
      if (benefitsImage == null) {
        break missingId;
      }

      id = R.id.benefits_layout;
      LinearLayout benefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = R.id.benefits_subtitle;
      TextView benefitsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitsSubtitle == null) {
        break missingId;
      }

      id = R.id.benefits_title;
      TextView benefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitle == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HotelBenefitsBinding((ConstraintLayout) rootView, benefitsDescription,
          benefitsImage, benefitsLayout, benefitsSubtitle, benefitsTitle, imageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
