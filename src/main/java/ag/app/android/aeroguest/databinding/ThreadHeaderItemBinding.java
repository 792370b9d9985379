package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AgButton;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are typed as View and ViewGroup so both constructor variants below can fill them. Callers
 * must cast before using widget-specific methods.
 */
public final class ThreadHeaderItemBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView threadDisclaimer;

  @NonNull
  public final TextView threadHeader;

  @NonNull
  public final View threadImage;

  @NonNull
  public final View threadInfoDivider;

  /**
   * Variant with a LinearLayout root, an AgButton as the image and a TextView as the divider;
   * three TextView arguments share a type.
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
   * Variant with a ConstraintLayout root, a CircleImageView image and an AGDivider divider. Its
   * parameter order differs from the other constructor.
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

}
