/*
 * Binds the room filter preview layout: a constraint-layout root with an adults-and-children
 * container, a guest container, and count and text labels for adults, children, guests and rooms.
 * bind finds each label by id and passes it by position through the two constructors to the field
 * for that id. The constructor parameter names do not follow the fields, so position, not name,
 * decides where a view lands. inflate inflates the layout unattached, attaches it if asked, and
 * calls bind.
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

/**
 * Keeps the two container views and the count and text labels of adults, children, guests and
 * rooms.
 */
public final class RoomFilterPreviewBinding implements ViewBinding {
  /**
   * Private and not final; only the root-taking constructor assigns it, and getRoot returns it.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView roomFilterRoomsText;

  @NonNull
  public final TextView roomFilterGuestsText;

  @NonNull
  public final TextView roomFilterChildrenText;

  @NonNull
  public final TextView roomFilterChildrenCount;

  @NonNull
  public final TextView roomFilterAdultsText;

  @NonNull
  public final TextView roomFilterAdultsCount;

  @NonNull
  public final ConstraintLayout adultChildrenView;

  @NonNull
  public final ConstraintLayout guestView;

  @NonNull
  public final TextView roomFilterGuestsCount;

  @NonNull
  public final TextView roomFilterRoomsCount;

  /**
   * Parameter names differ from the field they fill, so match by position. Tracing bind:
   * adults_count arrives as roomFilterGuestsAdults and becomes roomFilterAdultsCount; adults_text
   * becomes roomFilterAdultsText; children_count and children_text become the children fields;
   * guests_text becomes roomFilterGuestsText; rooms_text becomes roomFilterRoomsText.
   */
  public RoomFilterPreviewBinding(@NonNull ConstraintLayout adultChildrenView,
      @NonNull ConstraintLayout guestView, @NonNull TextView roomFilterGuestsAdults,
      @NonNull TextView roomFilterGuestsChildren, @NonNull TextView roomFilterGuestsIcon,
      @NonNull TextView roomFilterGuestsPicker,
      @NonNull TextView roomFilterGuestsCount, @NonNull TextView roomFilterRoomsIcon,
      @NonNull TextView roomFilterRoomsCount, @NonNull TextView roomFilterRoomsPicker) {
    // Each field ends up holding the view of its own id; for example, the view from
    // room_filter_rooms_text arrives as roomFilterRoomsPicker and is stored here.
    this.roomFilterRoomsText = roomFilterRoomsPicker;
    this.roomFilterGuestsText = roomFilterRoomsIcon;
    this.roomFilterChildrenText = roomFilterGuestsPicker;
    this.roomFilterChildrenCount = roomFilterGuestsIcon;
    this.roomFilterAdultsText = roomFilterGuestsChildren;
    this.roomFilterAdultsCount = roomFilterGuestsAdults;
    this.adultChildrenView = adultChildrenView;
    this.guestView = guestView;
    this.roomFilterGuestsCount = roomFilterGuestsCount;
    this.roomFilterRoomsCount = roomFilterRoomsCount;
  }

  /**
   * Forwards the ten views in the same positions to the constructor above and then records the
   * root, so reordering arguments in either constructor or in bind changes which field gets which
   * view.
   */
  public RoomFilterPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adultChildrenView, @NonNull ConstraintLayout guestView,
      @NonNull TextView roomFilterGuestsAdults, @NonNull TextView roomFilterGuestsChildren,
      @NonNull TextView roomFilterGuestsIcon, @NonNull TextView roomFilterGuestsPicker,
      @NonNull TextView roomFilterGuestsCount, @NonNull TextView roomFilterRoomsIcon,
      @NonNull TextView roomFilterRoomsCount, @NonNull TextView roomFilterRoomsPicker) {
    this(adultChildrenView, guestView, roomFilterGuestsAdults, roomFilterGuestsChildren,
        roomFilterGuestsIcon, roomFilterGuestsPicker, roomFilterGuestsCount, roomFilterRoomsIcon,
        roomFilterRoomsCount, roomFilterRoomsPicker);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFilterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFilterPreviewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the preview root for bind.
    View root = inflater.inflate(R.layout.room_filter_preview, parent, false);
    // A null parent with this flag set throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFilterPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing id; for example, a layout
    // lacking room_filter_guests_count breaks there after six views were found.
    missingId: {
      id = R.id.adult_children_view;
      ConstraintLayout adultChildrenView = ViewBindings.findChildViewById(rootView, id);
      if (adultChildrenView == null) {
        break missingId;
      }

      id = R.id.guest_view;
      ConstraintLayout guestView = ViewBindings.findChildViewById(rootView, id);
      if (guestView == null) {
        break missingId;
      }

      // The local names below do not match their ids; the id on the line above each lookup shows
      // which view is fetched.
      id = R.id.room_filter_adults_count;
      TextView roomFilterGuestsAdults = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterGuestsAdults == null) {
        break missingId;
      }

      id = R.id.room_filter_adults_text;
      TextView roomFilterGuestsChildren = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterGuestsChildren == null) {
        break missingId;
      }

      id = R.id.room_filter_children_count;
      TextView roomFilterGuestsIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterGuestsIcon == null) {
        break missingId;
      }

      id = R.id.room_filter_children_text;
      TextView roomFilterGuestsPicker = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterGuestsPicker == null) {
        break missingId;
      }

      id = R.id.room_filter_guests_count;
      TextView roomFilterGuestsCount = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterGuestsCount == null) {
        break missingId;
      }

      id = R.id.room_filter_guests_text;
      TextView roomFilterRoomsIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterRoomsIcon == null) {
        break missingId;
      }

      id = R.id.room_filter_rooms_count;
      TextView roomFilterRoomsCount = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterRoomsCount == null) {
        break missingId;
      }

      id = R.id.room_filter_rooms_text;
      TextView roomFilterRoomsPicker = ViewBindings.findChildViewById(rootView, id);
      if (roomFilterRoomsPicker == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order for each id to reach the
      // field of the same name; the root must also be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new RoomFilterPreviewBinding((ConstraintLayout) rootView, adultChildrenView, guestView,
          roomFilterGuestsAdults, roomFilterGuestsChildren, roomFilterGuestsIcon,
          roomFilterGuestsPicker, roomFilterGuestsCount, roomFilterRoomsIcon, roomFilterRoomsCount,
          roomFilterRoomsPicker);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
