package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ptrstovka.calendarview2.CalendarView2;

/**
 * Holds the calendar dialog: the calendar view, cancel and done buttons, a sheet header, a month
 * label with left and right arrow buttons, and a from-to date text.
 */
public final class BookAStayCalendarDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView2 bookAStayCalendarView;

  @NonNull
  public final AgButton calendarCancelButton;

  @NonNull
  public final AgButton calendarDoneButton;

  @NonNull
  public final AGSheetHeaderComponent calendarNavBar;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RelativeLayout leftArrowBtn;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final RelativeLayout rightArrowBtn;

  @NonNull
  public final TextView toFromDate;

  /**
   * All ten views are stored as given, with no lookup or check beyond the annotations, so the
   * caller must pass views from one inflated dialog in this order.
   */
  public BookAStayCalendarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView2 bookAStayCalendarView, @NonNull AgButton calendarCancelButton,
      @NonNull AgButton calendarDoneButton, @NonNull AGSheetHeaderComponent calendarNavBar,
      @NonNull ImageView leftArrow, @NonNull RelativeLayout leftArrowBtn,
      @NonNull TextView monthView, @NonNull RelativeLayout rightArrowBtn,
      @NonNull TextView toFromDate) {
    this.rootView = rootView;
    this.bookAStayCalendarView = bookAStayCalendarView;
    this.calendarCancelButton = calendarCancelButton;
    this.calendarDoneButton = calendarDoneButton;
    this.calendarNavBar = calendarNavBar;
    this.leftArrow = leftArrow;
    this.leftArrowBtn = leftArrowBtn;
    this.monthView = monthView;
    this.rightArrowBtn = rightArrowBtn;
    this.toFromDate = toFromDate;
  }

}
