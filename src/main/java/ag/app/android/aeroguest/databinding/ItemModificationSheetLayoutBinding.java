/*
 * Binds the item_modification_sheet_layout under a ConstraintLayout root. Its children are an item
 * image, title, description and price; a stepper; a recycler list; an add-another row; a button
 * area; a full-screen nav bar; a scroll view; and a spacer. inflate creates a detached tree,
 * optionally attaches it, and passes the root to bind, which checks the 13 children in
 * alphabetical id order. The immutable holder is built only when every lookup succeeds; the first
 * gap throws NullPointerException carrying that id's resource name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.AgSingleStepper;
import ag.app.android.view.Components.FullScreenNavbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * All 14 references are final and set once, so the binding reflects the tree as inflated and is
 * never rebound.
 */
public final class ItemModificationSheetLayoutBinding implements ViewBinding {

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

  /**
   * A Material ShapeableImageView whose corner shape comes from the layout or the caller, not from
   * this class.
   */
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

  /**
   * The NestedScrollView and the AgRecyclerView are bound separately; this holder records no
   * relation between them.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is androidx.legacy Space, not android.widget.Space. The layout's view must match this
   * type or binding fails with ClassCastException.
   */
  @NonNull
  public final Space space;

  /**
   * This holder sets no initial value on the stepper.
   */
  @NonNull
  public final AgSingleStepper stepper;

  /**
   * Parameters follow the field order. itemDescription, itemPrice, itemTitle and addAnotherText
   * are all TextView, so only their positions keep them apart.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModificationSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModificationSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the new root. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_modification_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModificationSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Alphabetical lookup order decides which id is reported: if add_another_text and stepper
      // are both missing, add_another_text is named.
      id = R.id.add_another_container;
      LinearLayout addAnotherContainer = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherContainer == null) {
        break missingId;
      }

      id = R.id.add_another_text;
      TextView addAnotherText = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherText == null) {
        break missingId;
      }

      id = R.id.button;
      // The assignment casts the found view to AgButton. A different widget under button throws
      // ClassCastException here rather than breaking out.
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AgRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Views nested inside the scroll view are still found, because the search covers every level
      // below the root.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.stepper;
      AgSingleStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // Reached only when all 13 locals are non-null. The root cast needs a ConstraintLayout top
      // element.
      return new ItemModificationSheetLayoutBinding((ConstraintLayout) rootView,
          addAnotherContainer, addAnotherText, button, buttonContainer, itemDescription, itemImage,
          itemPrice, itemTitle, navBar, recyclerView, scrollView, space, stepper);
    }
    // getResourceName gives the package:id/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
