/*
 * Contract for the send-request view: error display plus a callback once the server accepts a
 * request.
 */
package ag.app.android.view.Requests.SendRequestFragment;

import ag.app.android.Model.Request.Request;
import ag.app.android.mvp.View;

public interface SendRequestView extends View, ag.app.android.view.GenericInterfaces.Error {
    void requestCreated(Request request);
}
