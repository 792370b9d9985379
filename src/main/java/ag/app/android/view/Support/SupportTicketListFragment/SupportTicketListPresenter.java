/*
 * Fetches the user's support tickets, marks one given ticket as read, and broadcasts whether any
 * ticket still carries a new reply. The list is then cached and the view told to refresh. Results
 * are only acted on while a view is attached. Failures become an offline message, a general error
 * snackbar, or the server's own description.
 */
package ag.app.android.view.Support.SupportTicketListFragment;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.SupportMessageReply;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.SupportApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.Ticket;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;

public final class SupportTicketListPresenter extends BasePresenter<SupportTicketListView> {
    @Inject
    public Context context;
    @Inject
    public SupportApi supportApi;
    @Inject
    public UserDb userDb;
    @Inject
    public Preferences preferences;
    @Inject
    public V2UserApi v2UserApi;
    /**
     * ticketID may be null, and then no ticket is marked as read.
     */
    public final void getTickets(final String ticketID) {
        supportApi.getTicketsByUserId().enqueue(new ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object o) {
                List<Ticket> response = (List<Ticket>) o;
                // An empty list does nothing: no event is posted, the cache is not written and the
                // view is not refreshed.
                if (isViewAttached() && !response.isEmpty()) {
                    // The flag is cleared on the fetched object before the cache write, so the
                    // cached copy already records the ticket as read.
                    if (ticketID != null) {
                        response.stream().filter(n -> n.getTicketID().equals(ticketID)).findFirst()
                                .ifPresent(n -> n.setNewNotification(false));
                    }

                    // For tickets A and B, both new, with ticketID A, A is cleared while B stays
                    // new, so the event carries true; with only A new it carries false.
                    Ticket targetElement = response.stream().filter(Ticket::isNewNotification).findAny()
                            .orElse(null);
                    EventBus.getDefault().post(new SupportMessageReply(targetElement != null));
                    // Tickets are cached per user, falling back to the device id for anonymous users
                    userDb.db.putData(response, "TICKETS" + (preferences.getCurrentUser() != null && preferences.getCurrentUser().getUserId() != null ? preferences.getCurrentUser().getUserId() : preferences.getDevId()));
                    getView().handleTickets();
                }
            }

            @Override
            public void onError(ApiError error) {
                if (isViewAttached()) {
                    // With no network the view shows an offline message; any other failure shows a
                    // generic snackbar instead.
                    if (!ConnectivityUtils.isConnected(context)) {
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                    } else {
                        Context currentContext = context;
                        Utils.showErrorSnackbar(currentContext,
                                Utils.getString(currentContext, R.string.common_generalErrorMessage));
                    }

                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse error) {
                if (isViewAttached()) {
                    // The server-supplied description is shown as is.
                    getView().showError(error.getDescription());
                }

            }
        });
    }
}
