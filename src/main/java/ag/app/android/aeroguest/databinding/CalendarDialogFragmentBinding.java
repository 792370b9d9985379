package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ptrstovka.calendarview2.CalendarView2;

/**
 * Binding for the calendar dialog. leftArrowBtn and rightArrowBtn are RelativeLayouts rather than
 * buttons, so click handling is set on the layouts.
 */
public final class CalendarDialogFragmentBinding {
  @NonNull
  public final CalendarView2 bookAStayCalendarView;

  @NonNull
  public final AgButton calendarDoneButton;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RelativeLayout leftArrowBtn;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final RelativeLayout rightArrowBtn;

  @NonNull
  public final NavBar selectDateNavbar;

  @NonNull
  public final TextView toFromDate;

  /**
   * Stores the child views as given. monthView and toFromDate are both TextViews, so mixing up
   * their order still compiles but swaps their roles.
   */
  public CalendarDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView2 bookAStayCalendarView, @NonNull AgButton calendarDoneButton,
      @NonNull ImageView leftArrow, @NonNull RelativeLayout leftArrowBtn,
      @NonNull TextView monthView, @NonNull RelativeLayout rightArrowBtn,
      @NonNull NavBar selectDateNavbar, @NonNull TextView toFromDate) {
    this.bookAStayCalendarView = bookAStayCalendarView;
    this.calendarDoneButton = calendarDoneButton;
    this.leftArrow = leftArrow;
    this.leftArrowBtn = leftArrowBtn;
    this.monthView = monthView;
    this.rightArrowBtn = rightArrowBtn;
    this.selectDateNavbar = selectDateNavbar;
    this.toFromDate = toFromDate;
  }

}
