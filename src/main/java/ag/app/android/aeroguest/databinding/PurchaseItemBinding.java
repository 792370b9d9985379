package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root plus five children, all TextView.
 */
public final class PurchaseItemBinding {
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
   * All five children share one type, so argument order alone decides which field gets which view.
   * A swap compiles without warning.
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
}
