/*
 * Binds the book_fragment_layout, whose only required child is a veiled recycler frame from the
 * androidveil library. The inflate overloads build the tree and hand its root to bind, which
 * checks for the one id and then wraps the root and that child. getRoot returns the wrapped
 * ConstraintLayout.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilRecyclerFrameView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BookFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VeilRecyclerFrameView bookList;

  public BookFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VeilRecyclerFrameView bookList) {
    this.rootView = rootView;
    this.bookList = bookList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the method ends up holding the layout's own root, which
    // bind then searches.
    View root = inflater.inflate(R.layout.book_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required id; if book_list is absent the block breaks and the message names it.
      id = R.id.book_list;
      VeilRecyclerFrameView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to the root passed in, so binding a tree that starts
      // with another container fails here.
      return new BookFragmentLayoutBinding((ConstraintLayout) rootView, bookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
