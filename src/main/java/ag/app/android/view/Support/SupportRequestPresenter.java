/*
 * Fetches the user's support tickets and lets TicketListCallback pick the child screen. That
 * callback writes the result into tickets and reads preferences and userDb, so these public fields
 * are state the two classes share.
 */
package ag.app.android.view.Support;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.SupportApi;
import ag.app.android.Model.Support.Ticket;
import ag.app.android.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public final class SupportRequestPresenter extends BasePresenter<SupportRequestView> {
    @Inject
    public SupportApi supportApi;
    @Inject
    public Preferences preferences;
    public List<Ticket> tickets;
    @Inject
    public UserDb userDb;

    /**
     * Shows the ticket list when the user has tickets, otherwise the create-ticket form.
     */
    public void getTickets() {
        supportApi.getTicketsByUserId().enqueue(new TicketListCallback(this));
    }
}
