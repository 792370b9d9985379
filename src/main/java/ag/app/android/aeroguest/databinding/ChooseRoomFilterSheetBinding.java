package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the room filter sheet: the apply button, a clear action shown as a TextView, the feature
 * and floor lists, and a scroll view.
 */
public final class ChooseRoomFilterSheetBinding {
  @NonNull
  public final AgButton chooseRoomApplyButton;

  @NonNull
  public final TextView chooseRoomClearButton;

  @NonNull
  public final AgRecyclerView chooseRoomFeaturesRecycleview;

  @NonNull
  public final TextView chooseRoomFilterBy;

  @NonNull
  public final TextView chooseRoomFilterRoomsAvailable;

  @NonNull
  public final AgRecyclerView chooseRoomFloorView;

  @NonNull
  public final RelativeLayout clearTopLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Two AgRecyclerViews, three TextViews and two RelativeLayouts share types here. Only argument
   * order keeps the features list, floor list, root and clear row apart.
   */
  public ChooseRoomFilterSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AgButton chooseRoomApplyButton, @NonNull TextView chooseRoomClearButton,
      @NonNull AgRecyclerView chooseRoomFeaturesRecycleview, @NonNull TextView chooseRoomFilterBy,
      @NonNull TextView chooseRoomFilterRoomsAvailable, @NonNull AgRecyclerView chooseRoomFloorView,
      @NonNull RelativeLayout clearTopLayout, @NonNull NestedScrollView scrollView) {
    this.chooseRoomApplyButton = chooseRoomApplyButton;
    this.chooseRoomClearButton = chooseRoomClearButton;
    this.chooseRoomFeaturesRecycleview = chooseRoomFeaturesRecycleview;
    this.chooseRoomFilterBy = chooseRoomFilterBy;
    this.chooseRoomFilterRoomsAvailable = chooseRoomFilterRoomsAvailable;
    this.chooseRoomFloorView = chooseRoomFloorView;
    this.clearTopLayout = clearTopLayout;
    this.scrollView = scrollView;
  }

}
