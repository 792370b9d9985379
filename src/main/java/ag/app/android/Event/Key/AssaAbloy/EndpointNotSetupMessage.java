/*
 * Public status, endpoint, user and invitation fields for an endpoint that is not set up.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class EndpointNotSetupMessage {
    public String Status;
    public String EndpointId;
    public String UserId;
    public String InvitationCode;
}
