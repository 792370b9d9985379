package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * Binding for the booking list screen, with one list view beside the root.
 */
public final class BookFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VeilRecyclerFrameView bookList;

  /**
   * Keeps both arguments as given, unchecked.
   */
  public BookFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VeilRecyclerFrameView bookList) {
    this.rootView = rootView;
    this.bookList = bookList;
  }

}
