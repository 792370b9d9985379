/*
 * View contract for one request's message thread, with error reporting inherited from the generic
 * Error interface.
 */
package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.Model.Request.Message;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.mvp.View;

public interface SpecificRequestView extends View, ag.app.android.view.GenericInterfaces.Error {
    void showRequestMessages(RequestMessage requestMessage);
    void requestMessageSent(Message message);
    void setupView();
}
