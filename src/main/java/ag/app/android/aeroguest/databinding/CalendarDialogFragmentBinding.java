/*
 * Binds calendar_dialog_fragment: a CalendarView2 date picker, month label, navigation arrow
 * containers, a range text, a done button and a NavBar, under a ConstraintLayout. inflate builds
 * the tree and calls bind. bind demands all eight ids in order and then stores them. No listener
 * or calendar state is set up here.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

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

public final class CalendarDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView2 bookAStayCalendarView;

  @NonNull
  public final AgButton calendarDoneButton;

  /**
   * leftArrow is an ImageView held separately from its container leftArrowBtn. The right side is
   * exposed only as its container rightArrowBtn.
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
  public final NavBar selectDateNavbar;

  @NonNull
  public final TextView toFromDate;

  /**
   * Stores the eight views and the root as given, with no wiring between the arrows, month label
   * and calendar.
   */
  public CalendarDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView2 bookAStayCalendarView, @NonNull AgButton calendarDoneButton,
      @NonNull ImageView leftArrow, @NonNull RelativeLayout leftArrowBtn,
      @NonNull TextView monthView, @NonNull RelativeLayout rightArrowBtn,
      @NonNull NavBar selectDateNavbar, @NonNull TextView toFromDate) {
    this.rootView = rootView;
    this.bookAStayCalendarView = bookAStayCalendarView;
    this.calendarDoneButton = calendarDoneButton;
    this.leftArrow = leftArrow;
    this.leftArrowBtn = leftArrowBtn;
    this.monthView = monthView;
    this.rightArrowBtn = rightArrowBtn;
    this.selectDateNavbar = selectDateNavbar;
    this.toFromDate = toFromDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root suitable layout params while
    // leaving attaching to the caller's flag.
    View root = inflater.inflate(R.layout.calendar_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The calendar is looked up first; with several ids missing, the earliest in this order is
      // the one reported.
      id = R.id.book_a_stay_calendar_view;
      CalendarView2 bookAStayCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayCalendarView == null) {
        break missingId;
      }

      id = R.id.calendar_done_button;
      AgButton calendarDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarDoneButton == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      // left_arrow_btn and left_arrow are distinct required ids, so removing either from the
      // layout makes bind throw.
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

      id = R.id.select_date_navbar;
      NavBar selectDateNavbar = ViewBindings.findChildViewById(rootView, id);
      if (selectDateNavbar == null) {
        break missingId;
      }

      id = R.id.to_from_date;
      TextView toFromDate = ViewBindings.findChildViewById(rootView, id);
      if (toFromDate == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded; the ConstraintLayout cast on the root runs
      // last.
      return new CalendarDialogFragmentBinding((ConstraintLayout) rootView, bookAStayCalendarView,
          calendarDoneButton, leftArrow, leftArrowBtn, monthView, rightArrowBtn, selectDateNavbar,
          toFromDate);
    }
    // The failing id becomes a name such as ag.app.android.aeroguest:id/month_view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
