/*
 * Contract the ticket list presenter drives, calling handleTickets after caching and reporting
 * failures through the inherited error callback.
 */
package ag.app.android.view.Support.SupportTicketListFragment;

import ag.app.android.Model.Support.Ticket;
import ag.app.android.mvp.View;

public interface SupportTicketListView extends View, ag.app.android.view.GenericInterfaces.Error {
    void handleTickets();

    void showTicket(Ticket selectedTicket);
}
