/*
 * Public status, endpoint, user and invitation fields for setting up an endpoint.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class SetupEndpointMessage {
    public String Status;
    public String EndpointId;
    public String UserId;
    public String InvitationCode;
}
