/*
 * Binds one sort-by row from sort_and_filter_sort_by_item: a RelativeLayout container and its
 * label text. bind requires both ids in that order. It builds the binding through the
 * ConstraintLayout constructor, which fills the two fields and then records the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SortAndFilterSortByItemBinding implements ViewBinding {
  /**
   * Set only by the three-argument constructor; the two-view form leaves it null.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout sortByItemLayout;

  @NonNull
  public final TextView sortByText;

  public SortAndFilterSortByItemBinding(
      @NonNull RelativeLayout sortByItemLayout, @NonNull TextView sortByText) {
    this.sortByItemLayout = sortByItemLayout;
    this.sortByText = sortByText;
  }

  public SortAndFilterSortByItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout sortByItemLayout, @NonNull TextView sortByText) {
    // The delegated constructor assigns the two views before root is stored.
    this(sortByItemLayout, sortByText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortAndFilterSortByItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortAndFilterSortByItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sort_and_filter_sort_by_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortAndFilterSortByItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked before the text, so if both are missing the error names
      // sort_by_item_layout.
      id = R.id.sort_by_item_layout;
      RelativeLayout sortByItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortByItemLayout == null) {
        break missingId;
      }

      id = R.id.sort_by_text;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root element is not a ConstraintLayout.
      return new SortAndFilterSortByItemBinding((ConstraintLayout) rootView, sortByItemLayout,
          sortByText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
