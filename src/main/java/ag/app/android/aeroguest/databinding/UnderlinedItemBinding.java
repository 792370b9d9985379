/*
 * Binds the underlined_item row: an icon, a label, an arrow, a checkmark, a notification dot, a
 * read-more card with its text, a separator and the surrounding layouts. Two routes build it. The
 * two-argument inflate always adds the row to the given parent, does its own lookups and uses the
 * root itself as topLayout. The three-argument inflate goes through bind, which instead requires a
 * top_layout view beneath the root. Either route throws a NullPointerException naming the first
 * required ID that is missing, and both store the root as rootView.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.CheckMarkWithBubble;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnderlinedItemBinding implements ViewBinding {
  /**
   * Not final because only the constructor that takes a root assigns it, after delegating to the
   * ten-argument constructor.
   */
  private LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CheckMarkWithBubble checkmark;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView notificationDot;

  @NonNull
  public final CardView readMore;

  @NonNull
  public final TextView readMoreText;

  @NonNull
  public final AGDivider separator;

  @NonNull
  public final LinearLayout topLayout;

  public UnderlinedItemBinding(@NonNull ImageView arrow,
      @NonNull CheckMarkWithBubble checkmark, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView itemIcon, @NonNull TextView labelText,
      @NonNull ImageView notificationDot, @NonNull CardView readMore,
      @NonNull TextView readMoreText, @NonNull AGDivider separator,
      @NonNull LinearLayout topLayout) {
    this.arrow = arrow;
    this.checkmark = checkmark;
    this.constraintLayout = constraintLayout;
    this.itemIcon = itemIcon;
    this.labelText = labelText;
    this.notificationDot = notificationDot;
    this.readMore = readMore;
    this.readMoreText = readMoreText;
    this.separator = separator;
    this.topLayout = topLayout;
  }

  public UnderlinedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull CheckMarkWithBubble checkmark, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView itemIcon, @NonNull TextView labelText, @NonNull ImageView notificationDot,
      @NonNull CardView readMore, @NonNull TextView readMoreText, @NonNull AGDivider separator,
      @NonNull LinearLayout topLayout) {
    // Chains to the ten-argument constructor so the view fields are set in one place, then stores
    // the root.
    this(arrow, checkmark, constraintLayout, itemIcon, labelText, notificationDot, readMore,
        readMoreText, separator, topLayout);
    this.rootView = rootView;
  }

  @NonNull
  public static UnderlinedItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflated unattached so parent lends layout parameters; the addView below runs
    // unconditionally, so parent must not be null.
    View root = inflater.inflate(R.layout.underlined_item, parent, false);
    // The row joins parent before any lookup, so if a required ID is missing the exception is
    // thrown with the row already attached.
    parent.addView(root);
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(root, id);
      if (arrow == null) {
        break missingId;
      }

      // arrow_layout is required on this path as well; a layout without it fails here even though
      // bind does not look it up.
      id = R.id.arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(root, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.checkmark;
      CheckMarkWithBubble checkmark = ViewBindings.findChildViewById(root, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(root, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      ImageView notificationDot = ViewBindings.findChildViewById(root, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.read_more;
      CardView readMore = ViewBindings.findChildViewById(root, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.read_more_text;
      TextView readMoreText = ViewBindings.findChildViewById(root, id);
      if (readMoreText == null) {
        break missingId;
      }

      id = R.id.separator;
      AGDivider separator = ViewBindings.findChildViewById(root, id);
      if (separator == null) {
        break missingId;
      }

      // The root itself serves as topLayout, so rootView and topLayout end up as the same view and
      // no top_layout lookup happens here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout topLayout = (LinearLayout) root;

      return new UnderlinedItemBinding(topLayout, arrow, checkmark,
          constraintLayout, itemIcon, labelText, notificationDot, readMore, readMoreText,
          separator, topLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlinedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the three-argument overload and bind, so unlike the two-argument inflate it
    // never attaches and it looks up top_layout as a child.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderlinedItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.underlined_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderlinedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from arrow to top_layout; if notification_dot is missing, id is
    // R.id.notification_dot when the block exits, and the message names it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkmark;
      CheckMarkWithBubble checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      ImageView notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.read_more;
      CardView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.read_more_text;
      TextView readMoreText = ViewBindings.findChildViewById(rootView, id);
      if (readMoreText == null) {
        break missingId;
      }

      id = R.id.separator;
      AGDivider separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Here top_layout must be a descendant found by ID, whereas the two-argument inflate uses
      // the root in its place.
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new UnderlinedItemBinding((LinearLayout) rootView, arrow, checkmark, constraintLayout,
          itemIcon, labelText, notificationDot, readMore, readMoreText, separator, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
