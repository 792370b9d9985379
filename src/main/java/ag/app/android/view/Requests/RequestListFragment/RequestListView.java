/*
 * Contract the presenter uses to reach its screen: the base View and Error interfaces plus
 * showRequests for each loaded list.
 */
package ag.app.android.view.Requests.RequestListFragment;

import ag.app.android.Model.Request.Request;
import ag.app.android.mvp.View;

import java.util.List;

public interface RequestListView extends View, ag.app.android.view.GenericInterfaces.Error {

    void showRequests(List<Request> requests);
}
