/*
 * Holds one key chain record: identity, user name, sequence and timestamp, plus lists of
 * invitations, credentials and guest strings and a KeyInfoVideo. The string constants name states
 * and device events such as Bluetooth, location, scanning, screen and door-unlock steps; none is
 * used inside this class. hasIssuingKeys is its only logic, counting credential statuses to tell
 * whether more keys are still being issued than have been issued.
 */
package ag.app.android.Model.KeyChain;

import ag.app.android.Model.Key.KeyInfoVideo.KeyInfoVideo;

import java.util.ArrayList;
import java.util.List;

public class KeyChain {

    /**
     * Plain string constants rather than an enum, so nothing limits a value to this set and
     * comparisons must match spelling and case exactly.
     */
    public static final String ACTIVE = "ACTIVE";
    public static final String RECEIVED = "RECEIVED";
    public static final String CloseDoorUnlockSession = "CloseDoorUnlockSession";
    public static final String CreatedDoorUnlockSession = "CreatedDoorUnlockSession";
    public static final String DoorConnected = "DoorConnected";
    public static final String DoorUnlockedFail = "DoorUnlockedFail";
    public static final String DoorUnlockedSuccess = "DoorUnlockedSuccess";
    public static final String RoomKeyPageInFocus = "RoomKeyPageInFocus";
    public static final String RoomKeyPageIOutOffFocus = "RoomKeyPageIOutOffFocus";
    public static final String SetupEndpoint = "SetupEndpoint";
    public static final String UpdateEndpoint = "UpdateEndpoint";
    public static final String ResetEndpoint = "ResetEndpoint";
    public static final String BluetoothDisabled = "BluetoothDisabled";
    public static final String BluetoothEnabled = "BluetoothEnabled";
    public static final String LocationDisabled = "LocationDisabled";
    public static final String LocationEnabled = "LocationEnabled";
    public static final String ScanModeConnectable = "ScanModeConnectable";
    public static final String ScanModeConnectableDiscoverable = "ScanModeConnectableDiscoverable";
    public static final String ScanModeNone = "ScanModeNone";
    public static final String ScanModeUnknown = "ScanModeUnknown";
    public static final String ScanningStarted = "ScanningStarted";
    public static final String ScanningStopped = "ScanningStopped";
    public static final String BluetoothStateOff = "BluetoothStateOff";
    public static final String BluetoothStateOn = "BluetoothStateOn";
    public static final String BluetoothStateTurningOn = "BluetoothStateTurningOn";
    public static final String BluetoothStateTurningOff = "BluetoothStateTurningOff";
    public static final String BluetoothStateUnknown = "BluetoothStateUnknown";
    public static final String BluetoothStateConnected = "BluetoothStateConnected";
    public static final String BluetoothStateConnecting = "BluetoothStateConnecting";
    public static final String BluetoothStateDisconnected = "BluetoothStateDisconnected";
    public static final String BluetoothStateDisconnecting = "BluetoothStateDisconnecting";
    public static final String ScreenSwitchedOn = "ScreenSwitchedOn";
    public static final String ScreenSwitchedOff = "ScreenSwitchedOff";
    public static final String ActivatedKeys = "ActivatedKeys";

    /**
     * Field names equal their type names, so a bare Invitations or Credentials in an expression
     * here means the field, while in a declaration it still names the class.
     */
    private List<Invitations> Invitations;
    private String Timestamp;
    private String UserId;
    private String EndpointId;
    private int Sequence;
    private String Id;
    private String UserFirstName;
    private String UserLastName;
    private KeyInfoVideo KeyInfoVideo;
    private List<Credentials> Credentials;
    private List<String> Guests;

    public KeyChain() {
    }

    public List<Credentials> getCredentials() {
        return Credentials;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public List<String> getGuests() {
        return Guests;
    }

    public String getId() {
        return Id;
    }

    public List<Invitations> getInvitations() {
        return Invitations;
    }

    public KeyInfoVideo getKeyInfoVideo() {
        return KeyInfoVideo;
    }

    /**
     * Named getLastName while the setter is setUserLastName; both use UserLastName.
     */
    public String getLastName() {
        return UserLastName;
    }

    public int getSequence() {
        return Sequence;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getUserFirstName() {
        return UserFirstName;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Counts credentials whose status is exactly ISSUED or exactly ISSUING, ignoring REVOKING,
     * REVOKED and any other text, and returns true only when issuing outnumbers issued. Two
     * ISSUING and one ISSUED give true, one of each gives false, and an empty list gives false
     * since 0 > 0 fails.
     */
    public boolean hasIssuingKeys() {
        // Only the sizes of these lists are used, so they act as counters.
        List<Credentials> Issuing = new ArrayList<>();
        List<Credentials> Issued = new ArrayList<>();
        // After the colon Credentials is the field, while the loop variable's type is the
        // Credentials class.
        for (Credentials item : Credentials) {
            // Compares with literals equal to Credentials.States.ISSUED and ISSUING, so changing
            // those constants alone would not change this test.
            if (item.getStatus().equals("ISSUED"))
                Issued.add(item);
            else if (item.getStatus().equals("ISSUING"))
                Issuing.add(item);
        }
        return Issuing.size() > Issued.size();
    }

    public void setCredentials(List<Credentials> credentials) {
        Credentials = credentials;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setGuests(List<String> guests) {
        Guests = guests;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInvitations(List<Invitations> invitations) {
        Invitations = invitations;
    }

    public void setKeyInfoVideo(KeyInfoVideo keyInfoVideo) {
        KeyInfoVideo = keyInfoVideo;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public void setUserFirstName(String userFirstName) {
        UserFirstName = userFirstName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserLastName(String lastName) {
        UserLastName = lastName;
    }

    /**
     * Arguments run id, endpoint id, sequence, timestamp, user id, first and last name, then
     * invitations, credentials, guests and video; list references are stored as passed, so later
     * changes through the caller's lists show here.
     */
    public KeyChain(String id, String endpointId, int sequence, String timestamp, String userId, String userFirstName, String userLastName,
                    List<Invitations> invitations, List<Credentials> credentials, List<String> guests, KeyInfoVideo keyInfoVideo) {
        Id = id;
        EndpointId = endpointId;
        Sequence = sequence;
        Timestamp = timestamp;
        UserId = userId;
        UserFirstName = userFirstName;
        UserLastName = userLastName;
        Invitations = invitations;
        Credentials = credentials;
        Guests = guests;
        KeyInfoVideo = keyInfoVideo;
    }
}
