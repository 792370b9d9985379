package com.telmerex.mobile.sdk.api;

import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkPasswordEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.util.ArrayList;

/**
 * The public SDK manager API.
 */
public interface TelmerexMobileSdkManager {
    void activateFile(TelmerexNeonFile file) throws TelmerexMobileSdkException;

    void activateRfInterface() throws TelmerexMobileSdkException;

    void deactivateFile(TelmerexNeonFile file) throws TelmerexMobileSdkException;

    void deactivateRfInterface() throws TelmerexMobileSdkException;

    ArrayList<TelmerexNeonFile> getAllFiles() throws TelmerexMobileSdkException;

    void handlePushMessage(Object pushMessage) throws TelmerexMobileSdkException;

    void initiateRegistration(String projectIdAsString, ArrayList<RfInterface> rfInterfaces, String numberOrEmail);

    boolean isRegisteredToBackend() throws TelmerexMobileSdkException;

    boolean isRfInterfaceActive() throws TelmerexMobileSdkException;

    boolean isRfInterfaceSupported() throws TelmerexMobileSdkException;

    boolean isStarted() throws TelmerexMobileSdkException;

    void register(String projectId);

    void registerForFileEvents(TelmerexNeonFileEventListenerV2 listener) throws TelmerexMobileSdkException;

    void registerForPasswordEvents(TelmerexMobileSdkPasswordEventListener listener) throws TelmerexMobileSdkException;

    void registerForReaderEvents(TelmerexReaderEventListenerV2 listener) throws TelmerexMobileSdkException;

    void registerForRegistrationEvents(TelmerexMobileSdkRegistrationEventListener listener) throws TelmerexMobileSdkException;

    void registerForSdkEvents(TelmerexMobileSdkEventListener listener) throws TelmerexMobileSdkException;

    void registerForSynchronizeEvents(TelmerexMobileSdkSynchronizeEventListener listener) throws TelmerexMobileSdkException;

    void sendLcMessage(byte[] lcMessage, RfInterface rfInterfaceType) throws TelmerexMobileSdkException;

    void setLcProjectAddressingMode() throws TelmerexMobileSdkException;

    void setPushToken(String pushToken) throws TelmerexMobileSdkException;

    void start() throws TelmerexMobileSdkException;

    void synchronizeWithBackend();
}
