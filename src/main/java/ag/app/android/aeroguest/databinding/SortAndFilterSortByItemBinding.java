package ag.app.android.aeroguest.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds one sort-by row: its container layout and the label text.
 */
public final class SortAndFilterSortByItemBinding {
  @NonNull
  public final RelativeLayout sortByItemLayout;

  @NonNull
  public final TextView sortByText;

  public SortAndFilterSortByItemBinding(
      @NonNull RelativeLayout sortByItemLayout, @NonNull TextView sortByText) {
    this.sortByItemLayout = sortByItemLayout;
    this.sortByText = sortByText;
  }
}
