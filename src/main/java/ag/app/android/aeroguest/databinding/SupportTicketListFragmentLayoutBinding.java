/*
 * Binds support_ticket_list_fragment_layout, a scrolling support screen. It has title and
 * description text, a header and a RecyclerView for tickets, a terms or policy text, and a button
 * to send a new message. inflate builds the tree and calls bind. bind finds eight children in
 * alphabetical id order and hands them, with the ConstraintLayout root, to the constructor. Any
 * absent id ends the lookups and raises NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportTicketListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AgButton sendNewMessage;

  /**
   * The scrolling container; the views inside it are still found because the lookups search the
   * whole tree below the root.
   */
  @NonNull
  public final NestedScrollView supportListView;

  @NonNull
  public final TextView termsPolicy;

  @NonNull
  public final TextView ticketListHeader;

  @NonNull
  public final RecyclerView ticketRecyclerview;

  @NonNull
  public final TextView titleText;

  /**
   * Four parameters share TextView (descriptionText, termsPolicy, ticketListHeader, titleText), so
   * only position tells them apart.
   */
  public SupportTicketListFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionText,
      @NonNull AgButton sendNewMessage, @NonNull NestedScrollView supportListView,
      @NonNull TextView termsPolicy, @NonNull TextView ticketListHeader,
      @NonNull RecyclerView ticketRecyclerview, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.sendNewMessage = sendNewMessage;
    this.supportListView = supportListView;
    this.termsPolicy = termsPolicy;
    this.ticketListHeader = ticketListHeader;
    this.ticketRecyclerview = ticketRecyclerview;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTicketListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTicketListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.support_ticket_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTicketListFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order. If both description_layout and title_text are missing,
      // description_layout is reported.
      id = R.id.description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.send_new_message;
      AgButton sendNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendNewMessage == null) {
        break missingId;
      }

      id = R.id.support_list_view;
      NestedScrollView supportListView = ViewBindings.findChildViewById(rootView, id);
      if (supportListView == null) {
        break missingId;
      }

      id = R.id.terms_policy;
      TextView termsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsPolicy == null) {
        break missingId;
      }

      id = R.id.ticket_list_header;
      TextView ticketListHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketListHeader == null) {
        break missingId;
      }

      // Found as a plain RecyclerView; this binding sets no adapter or layout manager on it.
      id = R.id.ticket_recyclerview;
      RecyclerView ticketRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ticketRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SupportTicketListFragmentLayoutBinding((ConstraintLayout) rootView,
          descriptionLayout, descriptionText, sendNewMessage, supportListView, termsPolicy,
          ticketListHeader, ticketRecyclerview, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
