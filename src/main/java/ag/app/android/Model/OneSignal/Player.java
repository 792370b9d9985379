/*
 * Holds one record pairing a player id with an agent id, a context and a device type, plus a first
 * and last name and three status flags. It is a Serializable bean read and written through its
 * getters and setters.
 */
package ag.app.android.Model.OneSignal;

import java.io.Serializable;

@SuppressWarnings({"unused", "ALL"})
public class Player implements Serializable {

    public Player() {
    }

    public String getAgentId() {
        return AgentId;
    }

    public String getContext() {
        return Context;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getId() {
        return Id;
    }

    public String getPlayerId() {
        return PlayerId;
    }

    public boolean isActive() {
        return IsActive;
    }

    public boolean isEnabled() {
        return IsEnabled;
    }

    public boolean isLoggedIn() {
        return IsLoggedIn;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLoggedIn(boolean loggedIn) {
        IsLoggedIn = loggedIn;
    }

    public void setPlayerId(String playerId) {
        PlayerId = playerId;
    }

    /*****************************
     *******   properties   ******
     *****************************/
    private String Id;
    private String AgentId;
    private String PlayerId;
    private String Context;
    private String DeviceType;
    // FirstName and LastName have no getter or setter in this class, so only the full constructor
    // sets them.
    private String FirstName;
    private String LastName;
    // The three flags use isX getters and setX setters without the Is prefix, and each reads false
    // until it is set.
    private boolean IsActive;
    private boolean IsLoggedIn;
    private boolean IsEnabled;

    // Takes ten positional parameters, seven of them Strings: id, agent id, player id, context,
    // device type, first name and last name, then the active, logged-in and enabled flags.
    public Player(String id, String agentId, String playerId, String context, String deviceType,
                  String firstName, String lastName, boolean isActive, boolean isLoggedIn, boolean isEnabled){
        this.Id = id;
        this.AgentId = agentId;
        this.PlayerId = playerId;
        this.Context = context;
        this.DeviceType = deviceType;
        this.FirstName = firstName;
        this.LastName = lastName;
        this.IsActive = isActive;
        this.IsLoggedIn = isLoggedIn;
        this.IsEnabled = isEnabled;
    }
}
