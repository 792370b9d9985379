/*
 * Binds the property_images_activity layout: a ConstraintLayout root holding an image
 * RecyclerView, a ViewPager, two indicator texts and a FullScreenNavbar. inflate builds the tree
 * and calls bind, which looks up the five children by ID in order and throws a
 * NullPointerException naming the first one not found.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.FullScreenNavbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class PropertyImagesActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imageList;

  /**
   * androidx.viewpager ViewPager, not ViewPager2; the cast in bind needs this class or a subclass
   * at inner_main_image.
   */
  @NonNull
  public final ViewPager innerMainImage;

  @NonNull
  public final TextView innerViewPagerCountIndicator;

  /**
   * Shares the TextView type with the count indicator, so the two constructor arguments can be
   * swapped without a compile error.
   */
  @NonNull
  public final TextView innerViewPagerSizeIndicator;

  /**
   * FullScreenNavbar is an app component type, not the NavBar class used by other bindings.
   */
  @NonNull
  public final FullScreenNavbar navBar;

  public PropertyImagesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imageList, @NonNull ViewPager innerMainImage,
      @NonNull TextView innerViewPagerCountIndicator,
      @NonNull TextView innerViewPagerSizeIndicator, @NonNull FullScreenNavbar navBar) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.innerMainImage = innerMainImage;
    this.innerViewPagerCountIndicator = innerViewPagerCountIndicator;
    this.innerViewPagerSizeIndicator = innerViewPagerSizeIndicator;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyImagesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyImagesActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_images_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyImagesActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each search stores its ID in id first, so a break reports the right view.
    missingId: {
      id = R.id.image_list;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.inner_main_image;
      ViewPager innerMainImage = ViewBindings.findChildViewById(rootView, id);
      if (innerMainImage == null) {
        break missingId;
      }

      id = R.id.inner_view_pager_count_indicator;
      TextView innerViewPagerCountIndicator = ViewBindings.findChildViewById(rootView, id);
      if (innerViewPagerCountIndicator == null) {
        break missingId;
      }

      id = R.id.inner_view_pager_size_indicator;
      TextView innerViewPagerSizeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (innerViewPagerSizeIndicator == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout.
      return new PropertyImagesActivityBinding((ConstraintLayout) rootView, imageList,
          innerMainImage, innerViewPagerCountIndicator, innerViewPagerSizeIndicator, navBar);
    }
    // Example: with inner_view_pager_size_indicator absent, the three earlier lookups succeed and
    // the message ends in id/inner_view_pager_size_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
