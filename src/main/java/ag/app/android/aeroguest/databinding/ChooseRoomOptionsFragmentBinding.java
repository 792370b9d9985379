/*
 * Binds the choose-room options layout, a LinearLayout root holding a header TextView and three
 * ChooseRoomComponent views. inflate() builds the view tree from
 * R.layout.choose_room_options_fragment and hands it to bind(). bind() looks up each child by id
 * and either returns a binding with every reference filled or throws, naming the first id it could
 * not find. Callers then reach the views through the final fields and attach the tree through
 * getRoot().
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.ChooseRoomComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomOptionsFragmentBinding implements ViewBinding {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build params
    // from and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the inflated layout root rather than the
    // parent, which is what bind() needs; a given parent still supplies layout params. If
    // attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.choose_room_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early on the first missing view; id always holds the last id tried,
    // so the message after the block names exactly that view.
    missingId: {
      id = R.id.choose_room_fragment_header;
      TextView chooseRoomFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoomFragmentHeader == null) {
        break missingId;
      }

      id = R.id.choose_your_room;
      ChooseRoomComponent chooseYourRoom = ViewBindings.findChildViewById(rootView, id);
      if (chooseYourRoom == null) {
        break missingId;
      }

      id = R.id.upgrade_your_room;
      ChooseRoomComponent upgradeYourRoom = ViewBindings.findChildViewById(rootView, id);
      if (upgradeYourRoom == null) {
        break missingId;
      }

      id = R.id.we_choose_room;
      ChooseRoomComponent weChooseRoom = ViewBindings.findChildViewById(rootView, id);
      if (weChooseRoom == null) {
        break missingId;
      }

      return new ChooseRoomOptionsFragmentBinding((LinearLayout) rootView, chooseRoomFragmentHeader,
          chooseYourRoom, upgradeYourRoom, weChooseRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
