/*
 * Binds the previous_stays_fragment_layout layout: a ConstraintLayout root with a RecyclerView for
 * the list, plus two texts and an image container. inflate builds the tree and hands it to bind,
 * which finds the four children by ID and throws a NullPointerException naming the first one
 * absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the previous stays list and the texts and image shown when it is empty.
 */
public final class PreviousStaysFragmentLayoutBinding implements ViewBinding {
  /**
   * Declared first among the fields but taken last by the constructor; bind passes arguments in
   * the constructor's order.
   */
  public final RecyclerView previousStaysList;

  public final ConstraintLayout rootView;

  public final TextView noPreviousStaysDescription;

  public final TextView noPreviousStaysHeader;

  public final ConstraintLayout noPreviousStaysImageContainer;

  /**
   * The two TextView parameters share a type, so swapping them in a call would compile and wire
   * the header and the description the wrong way round.
   */
  public PreviousStaysFragmentLayoutBinding(ConstraintLayout rootView,
      TextView noPreviousStaysDescription, TextView noPreviousStaysHeader,
      ConstraintLayout noPreviousStaysImageContainer, RecyclerView previousStaysList) {
    this.rootView = rootView;
    this.noPreviousStaysDescription = noPreviousStaysDescription;
    this.noPreviousStaysHeader = noPreviousStaysHeader;
    this.noPreviousStaysImageContainer = noPreviousStaysImageContainer;
    this.previousStaysList = previousStaysList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousStaysFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousStaysFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.previous_stays_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousStaysFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, header, image container, then list; id holds the ID being searched,
    // so a break reports exactly the first child not found.
    missingId: {
      id = R.id.no_previous_stays_description;
      TextView noPreviousStaysDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPreviousStaysDescription == null) {
        break missingId;
      }

      id = R.id.no_previous_stays_header;
      TextView noPreviousStaysHeader = ViewBindings.findChildViewById(rootView, id);
      if (noPreviousStaysHeader == null) {
        break missingId;
      }

      id = R.id.no_previous_stays_image_container;
      ConstraintLayout noPreviousStaysImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPreviousStaysImageContainer == null) {
        break missingId;
      }

      id = R.id.previous_stays_list;
      RecyclerView previousStaysList = ViewBindings.findChildViewById(rootView, id);
      if (previousStaysList == null) {
        break missingId;
      }

      return new PreviousStaysFragmentLayoutBinding((ConstraintLayout) rootView,
          noPreviousStaysDescription, noPreviousStaysHeader, noPreviousStaysImageContainer,
          previousStaysList);
    }
    // Example: with previous_stays_list absent, the first three lookups succeed and the message
    // ends in id/previous_stays_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
