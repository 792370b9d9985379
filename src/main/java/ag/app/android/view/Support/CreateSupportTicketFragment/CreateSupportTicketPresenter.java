/*
 * Loads support topics and submits new support tickets for the create-ticket screen, reporting
 * each result through CreateSupportTicketView. The two topic callbacks share one success path:
 * they keep approved topics, order them by usage and pass a new list to showTopics. When the
 * context-based topic request fails while the device is online, its callback enqueues the full
 * topic request with fetchAllTopicsCallback, so the full list is the second and last attempt.
 * Ticket submission shows loading and hands the response to CreateSupportTicketPresenterCallback.
 * Every callback method here checks isViewAttached before touching the view, since a response can
 * arrive after the view has detached.
 */
package ag.app.android.view.Support.CreateSupportTicketFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.SupportApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.CreateSupportTicketRequest;
import ag.app.android.Model.Support.Topic;
import ag.app.android.R;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public final class CreateSupportTicketPresenter extends BasePresenter<CreateSupportTicketView> {
    /**
     * Handles the full topic list. Unlike the context-based callback, a failure here while online
     * ends in a fatal error rather than another request, so the chain of requests stops after this
     * one.
     */
    public final ApiCallback<List<Topic>> fetchAllTopicsCallback = new ApiCallback<List<Topic>>() {
        @Override
        public void onError(ApiError error) {
            if (CreateSupportTicketPresenter.this.isViewAttached()) {
                // Connectivity is checked only after a failure, to tell an offline device
                // (network-unreachable text) from any other failure (the rateHotelDialog_error
                // text).
                if (!ConnectivityUtils.isConnected(CreateSupportTicketPresenter.this.context)) {
                    CreateSupportTicketPresenter.this.getView().showFatalError(CreateSupportTicketPresenter.this.context.getString(R.string.common_networkNotReachable));
                } else {
                    CreateSupportTicketPresenter.this.getView().showFatalError(CreateSupportTicketPresenter.this.context.getString(R.string.rateHotelDialog_error));
                }
            }
        }

        @Override
        public void onCustomServerError(ServerErrorResponse response) {
            if (CreateSupportTicketPresenter.this.isViewAttached()) {
                // Server-defined errors show the server's own description instead of a local
                // string.
                CreateSupportTicketPresenter.this.getView().showFatalError(response.getDescription());
            }
        }

        @Override
        public void onSuccess(List<Topic> response) {
            List<Topic> allTopics = (List)response;

            if (CreateSupportTicketPresenter.this.isViewAttached()) {
                // The try block turns any exception during filtering or sorting, such as a null
                // response or a null topic in the list, into a fatal error instead of a crash. The
                // comparator passes rhs first, so approved usages 2.0, 5.0 and 0.5 come out as
                // 5.0, 2.0, 0.5.
                try {
                    // Approved topics only, most used first
                    List<Topic> filteredTopics = (List<Topic>) allTopics.stream()
                            .filter(topic -> topic.isApproved())
                            .sorted((lhs, rhs) -> Double.compare(rhs.getUsage(), lhs.getUsage()))
                            .collect(Collectors.toList());
                    // Collectors.toList builds a new list, so the response list keeps its original
                    // order.
                    CreateSupportTicketPresenter.this.getView().showTopics(filteredTopics);
                } catch (Exception e) {
                    CreateSupportTicketPresenter.this.getView().showFatalError(CreateSupportTicketPresenter.this.context.getString(R.string.rateHotelDialog_error));
                }
            }
        }
    };
    /**
     * Handles topics fetched for the current context; its success and server-error paths behave
     * exactly like fetchAllTopicsCallback.
     */
    public final ApiCallback<List<Topic>> fetchContextBasedTopicsCallback = new ApiCallback<List<Topic>>() {
        @Override
        public void onError(ApiError error) {
            if (CreateSupportTicketPresenter.this.isViewAttached()) {
                // Offline failures end here with the network-unreachable message; only an online
                // failure goes on to the full-list request.
                if (!ConnectivityUtils.isConnected(CreateSupportTicketPresenter.this.context)) {
                    CreateSupportTicketPresenter.this.getView().showFatalError(CreateSupportTicketPresenter.this.context.getString(R.string.common_networkNotReachable));
                } else {
                    // Fall back to the full topic list
                    CreateSupportTicketPresenter.this.supportApi.getTopics().enqueue(CreateSupportTicketPresenter.this.fetchAllTopicsCallback);
                }
            }
        }

        @Override
        public void onCustomServerError(ServerErrorResponse response) {
            if (CreateSupportTicketPresenter.this.isViewAttached()) {
                CreateSupportTicketPresenter.this.getView().showFatalError(response.getDescription());
            }
        }

        @Override
        public void onSuccess(List<Topic> response) {
            List<Topic> allTopics = (List)response;

            if (CreateSupportTicketPresenter.this.isViewAttached()) {
                try {
                    // Same approved-only, usage-descending filter as the full-list callback.
                    List<Topic> filteredTopics = (List<Topic>) allTopics.stream()
                                .filter(topic -> topic.isApproved())
                                .sorted((lhs, rhs) -> Double.compare(rhs.getUsage(), lhs.getUsage()))
                                .collect(Collectors.toList());
                    CreateSupportTicketPresenter.this.getView().showTopics(filteredTopics);
                } catch (Exception e) {
                    CreateSupportTicketPresenter.this.getView().showFatalError(CreateSupportTicketPresenter.this.context.getString(R.string.rateHotelDialog_error));
                }
            }
        }
    };
    /**
     * Fields are injected after construction. The callback fields above read context and
     * supportApi only inside their methods, so creating those callbacks before injection is fine.
     */
    @Inject
    public Context context;
    @Inject
    public SupportApi supportApi;

    /**
     * Injectable no-argument constructor; every dependency arrives through the fields.
     */
    @Inject
    public CreateSupportTicketPresenter() {
    }

    /**
     * Sends the description with the screenshot (base64, or null without one) under the app's
     * topic.
     */
    public void createSupportTicket(String description, String image) {
        // Loading is shown only with a view attached, but the request is sent either way, so the
        // ticket is submitted even without a view.
        if (isViewAttached()) getView().showLoading();
        // Arguments go in the order image, description, then the fixed "Android" string, and the
        // result goes to a new callback bound to this presenter.
        supportApi.createSupportTicket(new CreateSupportTicketRequest(image, description, "Android", null, null, null))
                .enqueue(new CreateSupportTicketPresenterCallback(this));
    }
}
