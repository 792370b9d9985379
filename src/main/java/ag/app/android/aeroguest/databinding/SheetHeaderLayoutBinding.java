package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the sheet header: the drag handle, the title, and a container with an icon on
 * each side.
 */
public final class SheetHeaderLayoutBinding {
  @NonNull
  public final View sheetHeaderCalendarDrag;

  @NonNull
  public final ConstraintLayout sheetHeaderLeftActionContainer;

  @NonNull
  public final ImageView sheetHeaderLeftActionIcon;

  @NonNull
  public final ConstraintLayout sheetHeaderRightActionContainer;

  @NonNull
  public final ImageView sheetHeaderRightActionIcon;

  @NonNull
  public final TextView sheetHeaderText;

  /**
   * The left and right container and icon parameters share types pairwise, so swapping left for
   * right compiles and mirrors the header actions.
   */
  public SheetHeaderLayoutBinding(@NonNull View sheetHeaderCalendarDrag,
      @NonNull ConstraintLayout sheetHeaderLeftActionContainer,
      @NonNull ImageView sheetHeaderLeftActionIcon,
      @NonNull ConstraintLayout sheetHeaderRightActionContainer,
      @NonNull ImageView sheetHeaderRightActionIcon, @NonNull TextView sheetHeaderText) {
    this.sheetHeaderCalendarDrag = sheetHeaderCalendarDrag;
    this.sheetHeaderLeftActionContainer = sheetHeaderLeftActionContainer;
    this.sheetHeaderLeftActionIcon = sheetHeaderLeftActionIcon;
    this.sheetHeaderRightActionContainer = sheetHeaderRightActionContainer;
    this.sheetHeaderRightActionIcon = sheetHeaderRightActionIcon;
    this.sheetHeaderText = sheetHeaderText;
  }
}
