package ag.app.android.Event;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class LogoutUserMessage {

    /**
     * Intended values for reason. Since reason is a plain string, any other value can also be
     * assigned.
     */
    public static final String UpgradeRequired = "Upgrade Required";
    public static final String NotAuthorized = "Not Authorized";
    public static final String UserIsMissing = "UserIsMissing";
    public static final String UserLoggedOut = "UserLoggedOut";

    /**
     * Null unless the sender assigns it.
     */
    public String reason;
}
