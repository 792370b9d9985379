package ag.app.android.Control.NavigationDrawer;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.LogoutUserMessage;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.CommunicationApi;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.inbox.InboxDotToggleMessage;
import ag.app.android.Model.inbox.InboxUserResponse;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;
import ag.app.android.view.Navigation.NavigationDrawerActivity;

import android.app.Activity;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public final class NavigationDrawerController {

    @Inject
    public Preferences preferences;

    @Inject
    public V2SecurityApi v2SecurityApi;

    @Inject
    public CommunicationApi communicationApi;

    @Inject
    public OneSignalManager oneSignalManager;

    @Inject
    public AGLogger logger;

    @Inject
    public KeyDb keyDb;

    private ArrayList<String> permissionsLeft = new ArrayList<>();

    /**
     * Fields are filled by hand from the application component, so the activity's application must
     * be an AeroGuestApplication.
     */
    public NavigationDrawerController(Activity activity){
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) activity.getApplication()).component;
        preferences = component.preferences();
        v2SecurityApi = component.providesSecurityApiProvider.get();
        communicationApi = component.providesPoSApiProvider2.get();
        oneSignalManager = component.oneSignalManager();
        logger = component.providesLoggerProvider.get();
        keyDb = component.keyDbProvider.get();
    }

    public void checkInboxChanges(final NavigationDrawerActivity activity){
        // Requires a signed-in user because the current user is dereferenced directly. It should
        // not be called after closeSession.
        communicationApi.getInboxUser(preferences.getCurrentUser().getUserId()).enqueue(new ApiCallback<InboxUserResponse>() {
            @Override
            public void onSuccess(InboxUserResponse response) {
                // The message carries true only when the unread count is above zero. Server errors
                // and failures leave the indicator untouched.
                if (activity instanceof NavigationDrawerActivity && response != null) {
                    activity.showInboxNotification( new InboxDotToggleMessage(response.getUnreadMessages() > 0) );
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {

            }

            @Override
            public void onError(ApiError error) {

            }
        });

    }

    /**
     * Order: the logout event is posted first, then the key endpoint is unregistered and the user
     * cleared, and only after that is the activity finished.
     */
    public void closeSession(Activity activity, String reason) {
        LogoutUserMessage message = new LogoutUserMessage();
        message.reason = reason;
        EventBus.getDefault().post(message);

        DormaKabaKeyService dormaKabaKeyService = ((AeroGuestApplication) activity.getApplication()).dormaKabaKeyService;
        // The key service may be absent, in which case unregistering is skipped.
        if (dormaKabaKeyService != null) {
            dormaKabaKeyService.unregisterEndpoint();
        }
        preferences.setCurrentUser(null);
        activity.finish();
    }
}
