package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDesignSystem.AGEditText;
import ag.app.android.view.Components.CheckMarkWithBubble;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Splits a date into day, month and year fields, each with its own container, plus a label, an
 * error text and a check mark. The three AGEditTexts share a type, so swapping them in the
 * constructor still compiles.
 */
public final class DateFieldLayoutBinding {
  @NonNull
  public final CheckMarkWithBubble checkmark;

  @NonNull
  public final AGEditText day;

  @NonNull
  public final ConstraintLayout dayContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AGEditText month;

  @NonNull
  public final ConstraintLayout monthContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final AGEditText year;

  @NonNull
  public final ConstraintLayout yearContainer;

  public DateFieldLayoutBinding(@NonNull CheckMarkWithBubble checkmark,
      @NonNull ConstraintLayout layout, @NonNull AGEditText day,
      @NonNull ConstraintLayout dayContainer, @NonNull TextView errorText,
      @NonNull AGEditText month, @NonNull ConstraintLayout monthContainer, @NonNull TextView text,
      @NonNull AGEditText year, @NonNull ConstraintLayout yearContainer) {
    this.checkmark = checkmark;
    this.day = day;
    this.dayContainer = dayContainer;
    this.errorText = errorText;
    this.month = month;
    this.monthContainer = monthContainer;
    this.text = text;
    this.year = year;
    this.yearContainer = yearContainer;
  }

}
