/*
 * Public endpoint and user ids naming an endpoint whose access is revoked.
 */
package ag.app.android.Event.Key.Tesa;

public class RevokeRukoEndpointMessage {
    public String EndpointId;
    public String UserId;
}
