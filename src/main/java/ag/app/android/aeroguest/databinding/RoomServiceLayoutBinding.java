/*
 * Binds the room_service_layout screen. inflate builds its views, and bind looks up seventeen
 * required children under the root, from button to time_layout, handing them with the
 * ConstraintLayout root to the constructor. All lookups share one id variable. When one fails,
 * control leaves the labeled block with that id, and the code after the block turns it into a
 * NullPointerException carrying the resource name. The resulting object holds only the references
 * found at bind time and keeps no other state.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomServiceLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  /**
   * A ConstraintLayout found by id below the root; it is distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final UnderlinedItem changeButton;

  @NonNull
  public final LinearLayout contentItems;

  /**
   * divider and roomServiceRecyclerDivider are both AGDivider but come from different ids, divider
   * and room_service_recycler_divider.
   */
  @NonNull
  public final AGDivider divider;

  @NonNull
  public final ImageView expandArrow;

  /**
   * Plain View, so bind accepts any view type under filler_view.
   */
  @NonNull
  public final View fillerView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * RoomServiceActivityBinding binds the nav_bar id as NavBar, but here it is FullScreenNavbar.
   * The type follows this layout, so a NavBar at this id would fail the assignment in bind.
   */
  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final AgRecyclerView recyclerView;

  @NonNull
  public final TextView roomServiceDateHour;

  @NonNull
  public final TextView roomServiceDescription;

  @NonNull
  public final TextView roomServiceHeader;

  @NonNull
  public final ImageView roomServiceHeaderImage;

  @NonNull
  public final AGDivider roomServiceRecyclerDivider;

  @NonNull
  public final ConstraintLayout timeLayout;

  /**
   * Stores the eighteen arguments as given, with no null or type checks; only bind verifies that
   * each view exists.
   */
  public RoomServiceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton button,
      @NonNull ConstraintLayout buttonContainer, @NonNull UnderlinedItem changeButton,
      @NonNull LinearLayout contentItems, @NonNull AGDivider divider,
      @NonNull ImageView expandArrow, @NonNull View fillerView, @NonNull FrameLayout frameLayout,
      @NonNull FullScreenNavbar navBar, @NonNull ProgressBar progressLoader,
      @NonNull AgRecyclerView recyclerView, @NonNull TextView roomServiceDateHour,
      @NonNull TextView roomServiceDescription, @NonNull TextView roomServiceHeader,
      @NonNull ImageView roomServiceHeaderImage, @NonNull AGDivider roomServiceRecyclerDivider,
      @NonNull ConstraintLayout timeLayout) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.changeButton = changeButton;
    this.contentItems = contentItems;
    this.divider = divider;
    this.expandArrow = expandArrow;
    this.fillerView = fillerView;
    this.frameLayout = frameLayout;
    this.navBar = navBar;
    this.progressLoader = progressLoader;
    this.recyclerView = recyclerView;
    this.roomServiceDateHour = roomServiceDateHour;
    this.roomServiceDescription = roomServiceDescription;
    this.roomServiceHeader = roomServiceHeader;
    this.roomServiceHeaderImage = roomServiceHeaderImage;
    this.roomServiceRecyclerDivider = roomServiceRecyclerDivider;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so nothing supplies the root's
    // layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the root gets layout params
    // from parent without the inflater adding it. The addView below does the attaching and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.room_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block and skips the return, with id still naming
    // the failed lookup.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, and null is all that is tested before moving on. A match of the wrong class throws
      // ClassCastException at this assignment and never reaches the message below.
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.change_button;
      UnderlinedItem changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.content_items;
      LinearLayout contentItems = ViewBindings.findChildViewById(rootView, id);
      if (contentItems == null) {
        break missingId;
      }

      id = R.id.divider;
      AGDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.filler_view;
      View fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AgRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room_service_date_hour;
      TextView roomServiceDateHour = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceDateHour == null) {
        break missingId;
      }

      id = R.id.room_service_description;
      TextView roomServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceDescription == null) {
        break missingId;
      }

      id = R.id.room_service_header;
      TextView roomServiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceHeader == null) {
        break missingId;
      }

      id = R.id.room_service_header_image;
      ImageView roomServiceHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceHeaderImage == null) {
        break missingId;
      }

      id = R.id.room_service_recycler_divider;
      AGDivider roomServiceRecyclerDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomServiceRecyclerDivider == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new RoomServiceLayoutBinding((ConstraintLayout) rootView, button, buttonContainer,
          changeButton, contentItems, divider, expandArrow, fillerView, frameLayout, navBar,
          progressLoader, recyclerView, roomServiceDateHour, roomServiceDescription,
          roomServiceHeader, roomServiceHeaderImage, roomServiceRecyclerDivider, timeLayout);
    }
    // Example: if the layout lacks time_layout, all sixteen earlier lookups pass and id equals
    // R.id.time_layout. getResourceName then gives a package-qualified name ending in
    // id/time_layout, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
