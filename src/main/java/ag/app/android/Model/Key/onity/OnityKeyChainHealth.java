/*
 * Describes the health of a key chain and its endpoint as a mutable bean whose sixteen private
 * fields are each read and written through a plain getter and setter. The ten constants name
 * status values as Strings, but Status and EndpointStatus are ordinary String fields and nothing
 * here checks them against the constants, so any text is accepted. An object can be built empty,
 * copied from another instance, or filled from all sixteen values at once.
 */
package ag.app.android.Model.Key.onity;

public class OnityKeyChainHealth {

    /**
     * Each constant's value equals its own name, so comparing a status String with equals against
     * these constants matches only when the text is identical, including case.
     */
    public static final String UnableToFindEndpoint = "UnableToFindEndpoint";
    public static final String ReceivedEndpoint = "ReceivedEndpoint";
    public static final String AcknowledgedEndpoint = "AcknowledgedEndpoint";
    public static final String TerminatedEndpoint = "TerminatedEndpoint";
    public static final String TimedOutEndpoint = "TimedOutEndpoint";
    public static final String ActiveKeychainWithIssuingCredential = "ActiveKeychainWithIssuingCredential";
    public static final String ActiveKeychainMissingCredentials = "ActiveKeychainMissingCredentials";
    public static final String ActiveKeychainWithIssuedCredential = "ActiveKeychainWithIssuedCredential";
    public static final String ActiveKeychain = "ActiveKeychain";
    public static final String KeyRevoked = "KeyRevoked";

    private String Id;
    private String Context;
    private String DeviceId;
    private String EndpointId;
    private String UserId;
    private String Identifier;
    private String VerificationCode;
    private String Status;
    private String EndpointStatus;
    /**
     * The percentage is a bare int with no range check; values below 0 or above 100 are stored as
     * given, and an unset value reads 0.
     */
    private int EndpointStatusPercentage;
    /**
     * The boolean getter is named isEndpointRegistered and the setter setEndpointRegistered,
     * dropping the Is prefix the field carries.
     */
    private boolean IsEndpointRegistered;
    /**
     * The current date is split into three ints rather than one date value; nothing validates them
     * together, so an unset object reads as year 0, month 0, day 0, and a value such as month 13
     * is kept as given.
     */
    private int CurrentDateYear;
    private int CurrentDateMonth;
    private int CurrentDateDay;
    /**
     * RequestDelay carries no unit in this class; it is stored and returned unchanged, 0 when
     * unset.
     */
    private int RequestDelay;
    private String Description;

    public String getContext() {
        return Context;
    }

    public int getCurrentDateDay() {
        return CurrentDateDay;
    }

    public int getCurrentDateMonth() {
        return CurrentDateMonth;
    }

    public int getCurrentDateYear() {
        return CurrentDateYear;
    }

    public String getDescription() {
        return Description;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getEndpointStatus() {
        return EndpointStatus;
    }

    public int getEndpointStatusPercentage() {
        return EndpointStatusPercentage;
    }

    public String getId() {
        return Id;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public int getRequestDelay() {
        return RequestDelay;
    }

    public String getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public boolean isEndpointRegistered() {
        return IsEndpointRegistered;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setCurrentDateDay(int currentDateDay) {
        CurrentDateDay = currentDateDay;
    }

    public void setCurrentDateMonth(int currentDateMonth) {
        CurrentDateMonth = currentDateMonth;
    }

    public void setCurrentDateYear(int currentDateYear) {
        CurrentDateYear = currentDateYear;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setEndpointRegistered(boolean endpointRegistered) {
        IsEndpointRegistered = endpointRegistered;
    }

    public void setEndpointStatus(String endpointStatus) {
        EndpointStatus = endpointStatus;
    }

    public void setEndpointStatusPercentage(int endpointStatusPercentage) {
        EndpointStatusPercentage = endpointStatusPercentage;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public void setRequestDelay(int requestDelay) {
        RequestDelay = requestDelay;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public OnityKeyChainHealth() {

    }

    /**
     * Copies every field one by one; since each is a String, int or boolean, the copy shares no
     * mutable state with the source, and later setter calls on either leave the other unchanged.
     * Passing null throws NullPointerException at the first field read.
     */
    public OnityKeyChainHealth(OnityKeyChainHealth onityKeyChainHealth) {
        this.Id = onityKeyChainHealth.Id;
        this.Context = onityKeyChainHealth.Context;
        this.DeviceId = onityKeyChainHealth.DeviceId;
        this.EndpointId = onityKeyChainHealth.EndpointId;
        this.UserId = onityKeyChainHealth.UserId;
        this.Identifier = onityKeyChainHealth.Identifier;
        this.VerificationCode = onityKeyChainHealth.VerificationCode;
        this.Status = onityKeyChainHealth.Status;
        this.EndpointStatus = onityKeyChainHealth.EndpointStatus;
        this.EndpointStatusPercentage = onityKeyChainHealth.EndpointStatusPercentage;
        this.IsEndpointRegistered = onityKeyChainHealth.IsEndpointRegistered;
        this.CurrentDateYear = onityKeyChainHealth.CurrentDateYear;
        this.CurrentDateMonth = onityKeyChainHealth.CurrentDateMonth;
        this.CurrentDateDay = onityKeyChainHealth.CurrentDateDay;
        this.RequestDelay = onityKeyChainHealth.RequestDelay;
        this.Description = onityKeyChainHealth.Description;
    }

    /**
     * Values are assigned purely by position; the adjacent int parameters currentDateYear,
     * currentDateMonth, currentDateDay and requestDelay can be swapped without a compile error, so
     * passing day before month stores them reversed.
     */
    public OnityKeyChainHealth(String id, String context, String deviceId, String endpointId, String userId, String identifier, String verificationCode,
                               String status, String endpointStatus, int endpointStatusPercentage, boolean endpointRegistered, int currentDateYear,
                               int currentDateMonth, int currentDateDay, int requestDelay, String description) {
        Id = id;
        Context = context;
        DeviceId = deviceId;
        EndpointId = endpointId;
        UserId = userId;
        Identifier = identifier;
        VerificationCode = verificationCode;
        Status = status;
        EndpointStatus = endpointStatus;
        EndpointStatusPercentage = endpointStatusPercentage;
        IsEndpointRegistered = endpointRegistered;
        CurrentDateYear = currentDateYear;
        CurrentDateMonth = currentDateMonth;
        CurrentDateDay = currentDateDay;
        RequestDelay = requestDelay;
        Description = description;
    }
}
