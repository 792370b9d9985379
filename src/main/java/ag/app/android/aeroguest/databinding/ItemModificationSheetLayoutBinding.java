package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.AgSingleStepper;
import ag.app.android.view.Components.FullScreenNavbar;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Space here is the androidx.legacy widget, not android.widget.Space, so any code handling this
 * field must use that type.
 */
public final class ItemModificationSheetLayoutBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addAnotherContainer;

  @NonNull
  public final TextView addAnotherText;

  @NonNull
  public final AgButton button;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final AgRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final AgSingleStepper stepper;

  /**
   * Parameter order matches field order. addAnotherText, itemDescription, itemPrice and itemTitle
   * are all TextView, so a swap compiles and shows text in the wrong place. Keep call sites in the
   * same order as the fields when the layout changes.
   */
  public ItemModificationSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addAnotherContainer,
      @NonNull TextView addAnotherText,
      @NonNull AgButton button,
      @NonNull ConstraintLayout buttonContainer,
      @NonNull TextView itemDescription,
      @NonNull ShapeableImageView itemImage,
      @NonNull TextView itemPrice,
      @NonNull TextView itemTitle,
      @NonNull FullScreenNavbar navBar,
      @NonNull AgRecyclerView recyclerView,
      @NonNull NestedScrollView scrollView,
      @NonNull Space space,
      @NonNull AgSingleStepper stepper) {
    this.rootView = rootView;
    this.addAnotherContainer = addAnotherContainer;
    this.addAnotherText = addAnotherText;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.space = space;
    this.stepper = stepper;
  }

}
