package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.ChooseRoomComponent;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of the room-options screen so callers reach them without lookups. Every field is
 * final and set once in the constructor, so a binding never changes its views.
 */
public final class ChooseRoomOptionsFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chooseRoomFragmentHeader;

  @NonNull
  public final ChooseRoomComponent chooseYourRoom;

  @NonNull
  public final ChooseRoomComponent upgradeYourRoom;

  @NonNull
  public final ChooseRoomComponent weChooseRoom;

  public ChooseRoomOptionsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseRoomFragmentHeader, @NonNull ChooseRoomComponent chooseYourRoom,
      @NonNull ChooseRoomComponent upgradeYourRoom, @NonNull ChooseRoomComponent weChooseRoom) {
    this.rootView = rootView;
    this.chooseRoomFragmentHeader = chooseRoomFragmentHeader;
    this.chooseYourRoom = chooseYourRoom;
    this.upgradeYourRoom = upgradeYourRoom;
    this.weChooseRoom = weChooseRoom;
  }

}
