/*
 * Contract the requests screen implements so RequestsPresenter and its callbacks can show the
 * request list, one request's messages, loading state and errors.
 */
package ag.app.android.view.Requests;

import ag.app.android.Model.Request.Request;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

public interface RequestsView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    void showRequests(List<Request> requests);

    /**
     * Receives the fetched messages together with the id of the request they belong to.
     */
    void showSpecificRequest(RequestMessage requestMessage, String requestId);

    void getSpecificRequest(String requestId);

    void storeRequest(Request request);

    void onSendRequestRendered();
}
