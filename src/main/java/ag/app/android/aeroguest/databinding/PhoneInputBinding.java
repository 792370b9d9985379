/*
 * Binds the phone_input layout: a LinearLayout root holding a country code area (arrow image,
 * prefix text and their ConstraintLayout container), the phone number EditText, a disclaimer text
 * and an underline view. The inflate overloads build the view tree from the layout resource. bind,
 * or the two-argument inflate on its own, finds each child by resource ID and hands them all to
 * the root-taking constructor. The lookups stop at the first absent child and throw a
 * NullPointerException naming its ID, so a binding returned by inflate or bind has every child
 * field filled.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the six child views of the phone_input layout and, when bound, its root.
 */
public final class PhoneInputBinding implements ViewBinding {
  /**
   * Non-final because only the root-taking constructor assigns it, after that constructor has
   * passed the six child views to the other one.
   */
  private LinearLayout rootView;

  @NonNull
  public final ImageView countryCodeDownwardsArrow;

  @NonNull
  public final TextView countryCodePrefix;

  @NonNull
  public final ConstraintLayout countryCodeTopView;

  @NonNull
  public final EditText inputPhoneNumber;

  @NonNull
  public final TextView internationalFormatDisclaimer;

  @NonNull
  public final View phoneNumberUnderline;

  /**
   * Fills only the six child view fields; rootView is not assigned here but by the seven-argument
   * constructor that calls this one.
   */
  public PhoneInputBinding(@NonNull ImageView countryCodeDownwardsArrow,
      @NonNull TextView countryCodePrefix, @NonNull ConstraintLayout countryCodeTopView,
      @NonNull EditText inputPhoneNumber, @NonNull TextView internationalFormatDisclaimer,
      @NonNull View phoneNumberUnderline) {
    this.countryCodeDownwardsArrow = countryCodeDownwardsArrow;
    this.countryCodePrefix = countryCodePrefix;
    this.countryCodeTopView = countryCodeTopView;
    this.inputPhoneNumber = inputPhoneNumber;
    this.internationalFormatDisclaimer = internationalFormatDisclaimer;
    this.phoneNumberUnderline = phoneNumberUnderline;
  }

  /**
   * Java requires the this(...) call to come first, so the child views are stored before the root;
   * inflate and bind both construct through this form.
   */
  public PhoneInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView countryCodeDownwardsArrow, @NonNull TextView countryCodePrefix,
      @NonNull ConstraintLayout countryCodeTopView, @NonNull EditText inputPhoneNumber,
      @NonNull TextView internationalFormatDisclaimer, @NonNull View phoneNumberUnderline) {
    this(countryCodeDownwardsArrow, countryCodePrefix, countryCodeTopView, inputPhoneNumber,
        internationalFormatDisclaimer, phoneNumberUnderline);
    this.rootView = rootView;
  }

  /**
   * Unlike the three-argument overload, this one always attaches the new root to parent and
   * repeats the child lookups inline instead of calling bind. Passing parent to inflate with
   * attachToRoot false lets the inflater build the root's layout params from parent without
   * attaching it; addView then does the attaching.
   */
  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    parent.addView(root);
    int id;
    // Each child's resource ID is stored in id before its lookup, so a break out of this labeled
    // block leaves id naming the missing view for the code after the block. Lookups run in field
    // order and stop at the first absent child, so later children are never searched for.
    missingId: {
      id = R.id.country_code_downwards_arrow;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID; the explicit cast throws ClassCastException if the view found
      // is not an ImageView.
      ImageView countryCodeDownwardsArrow = (ImageView) ViewBindings.findChildViewById(root, id);
      if (countryCodeDownwardsArrow == null) {
        break missingId;
      }

      id = R.id.country_code_prefix;
      TextView countryCodePrefix = (TextView) ViewBindings.findChildViewById(root, id);
      if (countryCodePrefix == null) {
        break missingId;
      }

      id = R.id.country_code_top_view;
      ConstraintLayout countryCodeTopView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (countryCodeTopView == null) {
        break missingId;
      }

      id = R.id.input_phone_number;
      EditText inputPhoneNumber = (EditText) ViewBindings.findChildViewById(root, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.international_format_disclaimer;
      TextView internationalFormatDisclaimer = (TextView) ViewBindings.findChildViewById(root, id);
      if (internationalFormatDisclaimer == null) {
        break missingId;
      }

      id = R.id.phone_number_underline;
      // No cast here: the field is a plain View, so any view class at this ID is accepted.
      View phoneNumberUnderline = ViewBindings.findChildViewById(root, id);
      if (phoneNumberUnderline == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout rootView = (LinearLayout) root;
      return new PhoneInputBinding(rootView, countryCodeDownwardsArrow,
          countryCodePrefix, countryCodeTopView,
          inputPhoneNumber, internationalFormatDisclaimer,
          phoneNumberUnderline);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the ID,
    // so if country_code_prefix were absent the message would end in id/country_code_prefix.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no LayoutParams type to apply to, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and calls addView only when attachToParent is true, so a true flag
   * needs a non-null parent; bind then does the child lookups.
   */
  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same lookups in the same order as the two-argument inflate, but on a view tree the caller
   * already holds. Here findChildViewById's generic return type is inferred from each local, so a
   * child of the wrong class throws ClassCastException at the assignment.
   */
  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_code_downwards_arrow;
      ImageView countryCodeDownwardsArrow = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeDownwardsArrow == null) {
        break missingId;
      }

      id = R.id.country_code_prefix;
      TextView countryCodePrefix = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePrefix == null) {
        break missingId;
      }

      id = R.id.country_code_top_view;
      ConstraintLayout countryCodeTopView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTopView == null) {
        break missingId;
      }

      id = R.id.input_phone_number;
      EditText inputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.international_format_disclaimer;
      TextView internationalFormatDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (internationalFormatDisclaimer == null) {
        break missingId;
      }

      id = R.id.phone_number_underline;
      View phoneNumberUnderline = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberUnderline == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new PhoneInputBinding((LinearLayout) rootView, countryCodeDownwardsArrow,
          countryCodePrefix, countryCodeTopView, inputPhoneNumber, internationalFormatDisclaimer,
          phoneNumberUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
