/*
 * Binds the book_a_stay_calendar_dialog layout, whose ConstraintLayout root holds a CalendarView2,
 * two AgButton views, an AGSheetHeaderComponent, an arrow image, two RelativeLayout arrow
 * containers and two TextViews. The inflate overloads create the tree and pass it to bind, which
 * finds all nine views by id in a fixed order. The single public constructor takes the root along
 * with the children, so every field is final and set once.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ptrstovka.calendarview2.CalendarView2;

public final class BookAStayCalendarDialogBinding implements ViewBinding {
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

  /**
   * Only the left arrow has its own ImageView field; the right side is exposed through
   * rightArrowBtn alone.
   */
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

  /**
   * Returns the root given to the constructor; for a binding from bind it is the view bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAStayCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAStayCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, addView below attaches the
    // root and parent must be non-null.
    View root = inflater.inflate(R.layout.book_a_stay_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAStayCalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id first, so a break leaves the id of the missing view; later lookups
      // are skipped.
      id = R.id.book_a_stay_calendar_view;
      // The generic lookup returns the view as CalendarView2; a view of another class under this
      // id fails the assignment with a ClassCastException.
      CalendarView2 bookAStayCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayCalendarView == null) {
        break missingId;
      }

      id = R.id.calendar_cancel_button;
      AgButton calendarCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarCancelButton == null) {
        break missingId;
      }

      id = R.id.calendar_done_button;
      AgButton calendarDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarDoneButton == null) {
        break missingId;
      }

      id = R.id.calendar_nav_bar;
      // A custom AGSheetHeaderComponent under calendar_nav_bar is required; its own children are
      // not bound here.
      AGSheetHeaderComponent calendarNavBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarNavBar == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.left_arrow_btn;
      RelativeLayout leftArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowBtn == null) {
        break missingId;
      }

      id = R.id.month_view;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.right_arrow_btn;
      RelativeLayout rightArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowBtn == null) {
        break missingId;
      }

      id = R.id.to_from_date;
      TextView toFromDate = ViewBindings.findChildViewById(rootView, id);
      if (toFromDate == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which is the same as the lookup order; the root
      // cast needs a ConstraintLayout.
      return new BookAStayCalendarDialogBinding((ConstraintLayout) rootView, bookAStayCalendarView,
          calendarCancelButton, calendarDoneButton, calendarNavBar, leftArrow, leftArrowBtn,
          monthView, rightArrowBtn, toFromDate);
    }
    // getResourceName turns the id left by the failed lookup into a name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
