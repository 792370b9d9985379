package com.telmerex.mobile.sdk.hce;

import com.telmerex.mobile.sdk.reader.AddressingMode;
import java.util.UUID;

/**
 * Controls HCE sessions.
 */
public interface HceSessionController {

    /**
     * Activate the HCE Session
     *
     * @param aidSuffix the suffix of the AID used for identification of the application
     * @param mode      the addressing mode to activate
     */
    void activate(long aidSuffix, AddressingMode mode);

    /**
     * Activate a HCE Session with an existing SessionId
     *
     * @param aidSuffix the suffix of the AID used for identification of the application
     * @param mode      the addressing mode to activate
     * @param sessionId the session ID
     */
    void activateWithSession(long aidSuffix, AddressingMode mode, UUID sessionId);

    /**
     * Activate a HCE Session with additional data
     *
     * @param aidSuffix the suffix of the AID used for identification of the application
     * @param mode      the addressing mode to activate
     * @param data      additional data
     * @param sessionId the session ID
     */
    void activateWithData(long aidSuffix, AddressingMode mode, byte[] data, UUID sessionId);

    /**
     * Deactivate the HCE Session
     *
     * @param aidSuffix the suffix of the AID used for identification of the application
     * @param mode      the addressing mode to deactivate
     */
    void deactivate(long aidSuffix, AddressingMode mode);

    /**
     * Deactivate a HCE Session with additional data
     *
     * @param aidSuffix the suffix of the AID used for identification of the application
     * @param mode      the addressing mode to deactivate
     * @param data      additional data
     * @param sessionId the session ID
     */
    void deactivateWithData(long aidSuffix, AddressingMode mode, byte[] data, UUID sessionId);

    /**
     * Registers a listener which gets notified when the NfcAdapterState changes
     *
     * @param stateListener listener
     */
    void setStateListener(NfcAdapterState stateListener);

    /**
     * Registers a new callback which gets notified during HCE Sessions
     *
     * @param hceStateCallback callback
     */
    void setCallback(HceState hceStateCallback);
}
