package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.FullScreenNavbar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Root plus five children: an image RecyclerView, a ViewPager, two indicator TextViews and a
 * FullScreenNavbar.
 */
public final class PropertyImagesActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ViewPager innerMainImage;

  @NonNull
  public final TextView innerViewPagerCountIndicator;

  @NonNull
  public final TextView innerViewPagerSizeIndicator;

  @NonNull
  public final FullScreenNavbar navBar;

  /**
   * innerViewPagerCountIndicator and innerViewPagerSizeIndicator are adjacent TextView parameters.
   * Swapping them compiles but binds each to the other's field.
   */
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
}
