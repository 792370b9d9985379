/*
 * Decides which support child screen to open once the user's tickets are fetched. A non-empty list
 * is stored on the presenter and in userDb under a per-user key before the ticket list is shown.
 * An empty list, a server error or any other failure opens the create-ticket screen instead.
 * Nothing happens without an attached view, so a response that arrives after detaching leaves even
 * the presenter's tickets field unchanged.
 */
package ag.app.android.view.Support;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Model.Support.Ticket;

import java.util.List;

public final class TicketListCallback extends ApiCallback {
    public final SupportRequestPresenter presenter;

    public TicketListCallback(SupportRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse response) {
        if (this.presenter.isViewAttached()) {
            ((SupportRequestView)this.presenter.getView()).showChildFragment(SupportEnums.SupportChildFragment.CreateTicket);
        }
    }

    @Override
    public void onError(ApiError error) {
        if (this.presenter.isViewAttached()) {
            ((SupportRequestView)this.presenter.getView()).showChildFragment(SupportEnums.SupportChildFragment.CreateTicket);
        }
    }

    @Override
    public void onSuccess(Object response) {
        List<Ticket> tickets = (List<Ticket>)response;
        if (this.presenter.isViewAttached()) {
            // Stored even when the list is empty, so presenter.tickets always reflects the latest
            // successful fetch.
            this.presenter.tickets = tickets;
            if (tickets.size() > 0) {
                UserDb userDb = this.presenter.userDb;
                // The key uses the signed-in user's ID and falls back to the device ID when there
                // is no current user or no user ID; user ID "42" gives the key "TICKETS42".
                String userId = this.presenter.preferences.getCurrentUser() != null && this.presenter.preferences.getCurrentUser().getUserId() != null ? this.presenter.preferences.getCurrentUser().getUserId() : this.presenter.preferences.getDevId();
                userDb.db.putData(tickets, "TICKETS" + userId);
                this.presenter.getView().showChildFragment(SupportEnums.SupportChildFragment.TicketList);
            } else {
                this.presenter.getView().showChildFragment(SupportEnums.SupportChildFragment.CreateTicket);
            }

        }
    }
}
