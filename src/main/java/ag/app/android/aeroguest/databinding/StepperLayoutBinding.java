package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * type and plusButton are typed as View and ViewGroup so that both constructors, which pass
 * different view classes, can assign them.
 */
public final class StepperLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View type;

  @NonNull
  public final ViewGroup plusButton;

  @NonNull
  public final TextView amount;

  /**
   * Order is root, type, an extra view that is not kept, plusButton, amount.
   */
  public StepperLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View type,
      @NonNull View view, @NonNull ConstraintLayout plusButton, @NonNull TextView amount) {
    this.rootView = rootView;
    this.type = type;
    this.plusButton = plusButton;
    this.amount = amount;
  }

  /**
   * Order differs from the other constructor: root, amount, an unkept layout, plusButton, type.
   * Both take five views, so match the order to the intended form.
   */
  public StepperLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout plusButton,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.plusButton = plusButton;
    this.type = type;
  }
}
