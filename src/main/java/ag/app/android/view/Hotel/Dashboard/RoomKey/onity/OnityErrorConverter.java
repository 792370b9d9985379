package ag.app.android.view.Hotel.Dashboard.RoomKey.onity;

/**
 * The lock framework's error codes that an open can end with, by name for the log.
 */
public enum OnityErrorConverter {
    OpenDeviceCardDataNotAccepted(7),
    DeviceCommunicationFailure(8),
    DeviceConnectionFailure(17),
    DeviceCredentialsNotFound(18),
    BluetoothOff(21),
    BluetoothDisconnected(22),
    TimeValidationFailed(23),
    AuthorizationInvalidated(25),
    IncorrectPinCode(35),
    BrokerLockout(37),
    NotApplicable(-1);

    private final int code;

    OnityErrorConverter(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
