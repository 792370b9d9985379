/*
 * Binds the purchase_item layout: a ConstraintLayout root holding five TextViews (a header, an
 * item name and content, a sub-item name and content). inflate creates the tree and calls bind,
 * which finds each text by ID in order and throws a NullPointerException naming the first one
 * absent.
 */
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

public final class PurchaseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView subItemContent;

  @NonNull
  public final TextView subItemName;

  /**
   * All five children are TextView, so the compiler cannot catch arguments passed out of order;
   * bind passes header, item content, item name, sub-item content, sub-item name.
   */
  public PurchaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull TextView itemContent, @NonNull TextView itemName,
      @NonNull TextView subItemContent, @NonNull TextView subItemName) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.itemContent = itemContent;
    this.itemName = itemName;
    this.subItemContent = subItemContent;
    this.subItemName = subItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched when a null check breaks, so the message names that view.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.sub_item_content;
      TextView subItemContent = ViewBindings.findChildViewById(rootView, id);
      if (subItemContent == null) {
        break missingId;
      }

      id = R.id.sub_item_name;
      TextView subItemName = ViewBindings.findChildViewById(rootView, id);
      if (subItemName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new PurchaseItemBinding((ConstraintLayout) rootView, headerText, itemContent, itemName,
          subItemContent, subItemName);
    }
    // Example: if item_name is missing, header_text and item_content are found and the message
    // ends in id/item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
