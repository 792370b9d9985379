/*
 * Binds the header row of a thread: disclaimer text, header text, an image and a divider, stored
 * under the broad View and ViewGroup field types. bind looks up the four child IDs in order and,
 * when all of them exist, uses the constructor that takes a ConstraintLayout root, a
 * CircleImageView image and an AGDivider divider. Otherwise it throws a NullPointerException
 * naming the first missing ID. The inflate overloads inflate thread_header_item and pass the
 * result to bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ThreadHeaderItemBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView threadDisclaimer;

  @NonNull
  public final TextView threadHeader;

  /**
   * Typed as View so it can hold the image argument of either constructor; callers must cast to
   * reach type-specific methods.
   */
  @NonNull
  public final View threadImage;

  @NonNull
  public final View threadInfoDivider;

  /**
   * Takes the image before the two text views, unlike the other constructor; bind never calls this
   * one.
   */
  public ThreadHeaderItemBinding(@NonNull LinearLayout rootView,
                                 @NonNull AgButton threadImage, @NonNull TextView threadDisclaimer,
                                 @NonNull TextView threadHeader, @NonNull TextView threadInfoDivider) {
    this.rootView = rootView;
    this.threadImage = threadImage;
    this.threadDisclaimer = threadDisclaimer;
    this.threadHeader = threadHeader;
    this.threadInfoDivider = threadInfoDivider;
  }

  /**
   * The constructor bind uses; its parameter order matches the order of the lookups in bind.
   */
  public ThreadHeaderItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView threadDisclaimer, @NonNull TextView threadHeader,
                                 @NonNull CircleImageView threadImage, @NonNull AGDivider threadInfoDivider) {
    this.rootView = rootView;
    this.threadDisclaimer = threadDisclaimer;
    this.threadHeader = threadHeader;
    this.threadImage = threadImage;
    this.threadInfoDivider = threadInfoDivider;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.thread_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves the failing ID in id for the
    // message below; a layout without thread_image fails at the third lookup.
    missingId: {
      id = R.id.thread_disclaimer;
      TextView threadDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (threadDisclaimer == null) {
        break missingId;
      }

      id = R.id.thread_header;
      TextView threadHeader = ViewBindings.findChildViewById(rootView, id);
      if (threadHeader == null) {
        break missingId;
      }

      id = R.id.thread_image;
      CircleImageView threadImage = ViewBindings.findChildViewById(rootView, id);
      if (threadImage == null) {
        break missingId;
      }

      id = R.id.thread_info_divider;
      AGDivider threadInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ThreadHeaderItemBinding((ConstraintLayout) rootView, threadDisclaimer,
          threadHeader, threadImage, threadInfoDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
