/*
 * Lets the create-ticket presenter show topics, loading state, fatal error text and ticket-created
 * confirmation.
 */
package ag.app.android.view.Support.CreateSupportTicketFragment;

import ag.app.android.Model.Support.Topic;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

public interface CreateSupportTicketView extends View, Loading {
    void showTopics(List<Topic> topics);

    void showFatalError(String message);

    void supportTicketCreated();
}
