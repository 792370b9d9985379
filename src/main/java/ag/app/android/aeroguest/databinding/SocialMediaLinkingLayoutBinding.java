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

/**
 * Holds the social media linking screen: title, description and the included options.
 */
public final class SocialMediaLinkingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SocialMediaOptionsLayoutBinding socialMediaOptionsLayout;

  @NonNull
  public final TextView titleText;

  public SocialMediaLinkingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText,
      @NonNull SocialMediaOptionsLayoutBinding socialMediaOptionsLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.socialMediaOptionsLayout = socialMediaOptionsLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaLinkingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaLinkingLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_media_linking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaLinkingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.social_media_options_layout;
      View socialMediaOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaOptionsLayout == null) {
        break missingId;
      }
      SocialMediaOptionsLayoutBinding binding_socialMediaOptionsLayout = SocialMediaOptionsLayoutBinding.bind(socialMediaOptionsLayout);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SocialMediaLinkingLayoutBinding((ConstraintLayout) rootView, descriptionText,
          binding_socialMediaOptionsLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
