package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.Components.ChooseRoomItem;
import ag.app.android.view.Components.Disclaimer;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Holds the map overlay for choosing a room: a floor list, the sort/filter toggle, a list-view
 * button, a disclaimer, an info card and a support card.
 */
public final class ChooseRoomMapBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Disclaimer disclaimerCard;

  @NonNull
  public final AgSideScrollerRecyclerView floorList;

  @NonNull
  public final AgButton listViewButton;

  @NonNull
  public final ChooseRoomItem mapInfoWindowCard;

  @NonNull
  public final AGToggleButton sortFilterToggle;

  @NonNull
  public final CardView supportButton;

  /**
   * supportButton is a CardView rather than a Button, so click handling attaches to the card.
   * mapInfoWindowCard is a ChooseRoomItem view.
   */
  public ChooseRoomMapBinding(@NonNull FrameLayout rootView, @NonNull Disclaimer disclaimerCard,
      @NonNull AgSideScrollerRecyclerView floorList, @NonNull AgButton listViewButton,
      @NonNull ChooseRoomItem mapInfoWindowCard, @NonNull AGToggleButton sortFilterToggle,
      @NonNull CardView supportButton) {
    this.rootView = rootView;
    this.disclaimerCard = disclaimerCard;
    this.floorList = floorList;
    this.listViewButton = listViewButton;
    this.mapInfoWindowCard = mapInfoWindowCard;
    this.sortFilterToggle = sortFilterToggle;
    this.supportButton = supportButton;
  }

}
