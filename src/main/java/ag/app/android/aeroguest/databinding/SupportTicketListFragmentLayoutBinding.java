package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the support ticket list: header texts, ticket list, terms link and a button for starting a
 * new message.
 */
public final class SupportTicketListFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AgButton sendNewMessage;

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
   * Every view is kept as passed. Several arguments are TextViews in a row, so their order
   * matters.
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
}
