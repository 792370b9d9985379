/*
 * Binds the order list item layout to typed fields, so callers reach its root and two text views
 * without searching for them. Each route inflates the layout without attaching it, then resolves
 * child views by ID and hands them to the constructor. The first ID that does not resolve ends the
 * search with a NullPointerException naming that ID. The RecyclerView overload requires five IDs,
 * while bind() requires only the two texts the binding keeps.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  public OrderListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
  }

  @NonNull
  public static OrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // The parent supplies layout parameters, but attachToRoot is false, so the returned view is
    // the item's own root and it is never added to the RecyclerView here.
    final View view = inflater.inflate(R.layout.order_list_item_layout, parent, false);
    // id is updated before each lookup so that, when a lookup fails, it still holds the ID the
    // error message must name.
    int id = R.id.arrow;
    ImageView arrow = ViewBindings.findChildViewById(view, id);
    if (arrow != null) {
      id = R.id.arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(view, id);
      if (arrowLayout != null) {
        id = R.id.description_text;
        TextView descriptionText = ViewBindings.findChildViewById(view, id);
        if (descriptionText != null) {
          id = R.id.divider;
          View divider = ViewBindings.findChildViewById(view, id);
          if (divider != null) {
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText != null) {
              // Casts the inflated root, so the layout's root must be a LinearLayout; arrow,
              // arrowLayout and divider are only checked for presence and are not kept.
              return new OrderListItemLayoutBinding((LinearLayout) view, descriptionText
                  , headerText);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false selects the three-argument overload and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_list_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new OrderListItemLayoutBinding((LinearLayout) rootView, descriptionText, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
