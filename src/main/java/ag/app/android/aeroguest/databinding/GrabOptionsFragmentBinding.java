package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.FullScreenNavbar;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the options screen's root ConstraintLayout, nav bar, image, two text views and options
 * list. All references are final.
 */
public final class GrabOptionsFragmentBinding {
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
   * imageTextView and itemDescriptionText are both TextViews with imageView between them, so
   * swapping the two still compiles. Nothing is null-checked.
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
}
