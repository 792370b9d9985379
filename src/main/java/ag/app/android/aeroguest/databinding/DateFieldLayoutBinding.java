/*
 * Binds a date entry field made of day, month and year AGEditText inputs, each with its own
 * ConstraintLayout container, plus a CheckMarkWithBubble, an error TextView and a label TextView
 * under a ConstraintLayout root. inflate() builds the tree from R.layout.date_field_layout, and
 * bind() looks up the children by id in a fixed order, stopping with a NullPointerException at the
 * first one missing. The binding is built through the rooted constructor, which delegates the
 * child fields to the other constructor and then sets the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDesignSystem.AGEditText;
import ag.app.android.view.Components.CheckMarkWithBubble;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateFieldLayoutBinding implements ViewBinding {
  /**
   * Not final, as the rooted constructor assigns it after this(...), and Java disallows assigning
   * a final field in a delegating constructor.
   */
  private ConstraintLayout rootView;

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

  /**
   * day, month and year are all AGEditText and their containers are all ConstraintLayout, so the
   * argument order in bind() is the only thing tying each field to its id; errorText and text are
   * likewise both TextViews.
   */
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

  public DateFieldLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckMarkWithBubble checkmark, @NonNull ConstraintLayout layout,
      @NonNull AGEditText day, @NonNull ConstraintLayout dayContainer, @NonNull TextView errorText,
      @NonNull AGEditText month, @NonNull ConstraintLayout monthContainer, @NonNull TextView text,
      @NonNull AGEditText year, @NonNull ConstraintLayout yearContainer) {
    // Passes the child arguments through unchanged before setting the root.
    this(checkmark, layout, day, dayContainer, errorText, month, monthContainer, text, year,
        yearContainer);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the field's own root, which bind() casts; the
    // addView attach happens only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.date_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id; a break then leaves the block with that id, which the
    // message below resolves to a resource name.
    missingId: {
      id = R.id.checkmark;
      CheckMarkWithBubble checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.day;
      // The generic lookup casts on assignment; a view under day that is not an AGEditText throws
      // ClassCastException here.
      AGEditText day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_container;
      ConstraintLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.month;
      AGEditText month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_container;
      ConstraintLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.year;
      AGEditText year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_container;
      ConstraintLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; with three AGEditTexts, two
      // TextViews and several ConstraintLayouts among the arguments, their order must mirror the
      // constructor.
      return new DateFieldLayoutBinding((ConstraintLayout) rootView, checkmark, layout, day,
          dayContainer, errorText, month, monthContainer, text, year, yearContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
