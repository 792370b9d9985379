package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgKeyMainLayout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the room key screen's views. All five fields are final and set once in the constructor.
 */
public final class RoomKeyActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgKeyMainLayout agKeyMainLayout;

  @NonNull
  public final AGSheetHeaderComponent appBar;

  @NonNull
  public final TextView resetCount;

  @NonNull
  public final ImageView seosImage;

  /**
   * resetCount and seosImage differ in type, as do the two component arguments, so any swapped
   * pair here fails to compile.
   */
  public RoomKeyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgKeyMainLayout agKeyMainLayout, @NonNull AGSheetHeaderComponent appBar,
      @NonNull TextView resetCount, @NonNull ImageView seosImage) {
    this.rootView = rootView;
    this.agKeyMainLayout = agKeyMainLayout;
    this.appBar = appBar;
    this.resetCount = resetCount;
    this.seosImage = seosImage;
  }
}
