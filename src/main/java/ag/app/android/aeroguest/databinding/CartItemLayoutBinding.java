/*
 * Binds cart_item_layout's price text, title text and sub-items container to fields, with the
 * ConstraintLayout root kept in a private field returned by getRoot. Two paths build an instance.
 * The two-argument inflate always adds the inflated row to the given parent and looks up the
 * children itself. The three-argument inflate attaches only on request and delegates to bind. Both
 * paths check the same three ids in the same order and throw NullPointerException naming the first
 * one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartItemLayoutBinding implements ViewBinding {
  /**
   * Not final and set only by the four-argument constructor; an instance made with the
   * three-argument constructor alone returns null from getRoot.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout subItemsContainer;

  /**
   * Leaves rootView unset; the four-argument constructor calls this one first and then assigns the
   * root.
   */
  public CartItemLayoutBinding(@NonNull TextView itemPrice, @NonNull TextView itemTitle,
      @NonNull LinearLayout subItemsContainer) {
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.subItemsContainer = subItemsContainer;
  }

  public CartItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemPrice,
      @NonNull TextView itemTitle, @NonNull LinearLayout subItemsContainer) {
    this(itemPrice, itemTitle, subItemsContainer);
    this.rootView = rootView;
  }

  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the three-argument overload, parent is required here and the new row is always
    // appended to it before the lookups run, so the row is already attached when a lookup fails.
    View root = inflater.inflate(R.layout.cart_item_layout, parent, false);
    parent.addView(root);
    int id;
    missingId: {
      id = R.id.item_price;
      TextView itemPrice = (TextView) ViewBindings.findChildViewById(root, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.sub_items_container;
      LinearLayout subItemsContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (subItemsContainer == null) {
        break missingId;
      }

      // The inflated root is expected to be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      return new CartItemLayoutBinding(rootLayout, itemPrice, itemTitle, subItemsContainer);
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
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With three arguments this calls the overload that honours attachToParent, so nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path below can name it; a layout lacking
    // sub_items_container fails on the third check with id equal to R.id.sub_items_container.
    missingId: {
      id = R.id.item_price;
      // The generic findChildViewById infers the TextView type from the assignment, so no explicit
      // cast is written here, unlike in the two-argument inflate.
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.sub_items_container;
      LinearLayout subItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subItemsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new CartItemLayoutBinding((ConstraintLayout) rootView, itemPrice, itemTitle,
          subItemsContainer);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
