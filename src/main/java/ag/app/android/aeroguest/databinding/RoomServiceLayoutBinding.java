package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the room service layout as public final fields, set once in the constructor.
 * Callers read views here directly instead of looking them up.
 */
public final class RoomServiceLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final UnderlinedItem changeButton;

  @NonNull
  public final LinearLayout contentItems;

  @NonNull
  public final AGDivider divider;

  @NonNull
  public final ImageView expandArrow;

  /**
   * Typed as plain View, so only the base View API is reachable through it.
   */
  @NonNull
  public final View fillerView;

  @NonNull
  public final FrameLayout frameLayout;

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
   * Arguments must follow the declared order. Many of them share a type: three ConstraintLayout,
   * two ImageView, two AGDivider and three TextView. A swapped pair compiles and silently binds
   * the wrong view.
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
}
