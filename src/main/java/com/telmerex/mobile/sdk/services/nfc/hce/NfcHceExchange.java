package com.telmerex.mobile.sdk.services.nfc.hce;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.telmerex.mobile.sdk.hce.ApduHandlerCallback;
import com.telmerex.mobile.sdk.hce.HceExchangeService;
import com.telmerex.mobile.sdk.hce.HceLibCallback;

/**
 * Passes APDUs between the HCE service that talks to the reader and the SDK's HCE handler. The
 * HCE service registers where responses go; the handler registers where commands and link states
 * go.
 */
public class NfcHceExchange extends Service {

    public HceLibCallback callback;
    public ApduHandlerCallback apduHandler;

    public final HceExchangeService.Stub binder = new HceExchangeService.Stub() {
        @Override
        public void registerCallback(HceLibCallback libCallback) {
            callback = libCallback;
        }

        @Override
        public void unregisterCallback() {
            callback = null;
        }

        @Override
        public void registerApduHandler(ApduHandlerCallback handler) {
            apduHandler = handler;
        }

        @Override
        public void release() {
            apduHandler = null;
        }

        @Override
        public boolean dispatch(long aidSuffix, byte mode, String sessionId, byte[] data) throws RemoteException {
            HceLibCallback current = callback;
            if (current == null) {
                return false;
            }
            current.onEvent(aidSuffix, mode, sessionId, data);
            return true;
        }

        @Override
        public void sendResponse(byte[] response) throws RemoteException {
            ApduHandlerCallback handler = apduHandler;
            if (handler != null) {
                handler.handleApdu(response);
            }
        }

        @Override
        public void sendData(byte[] cmd, long aidSuffix, byte mode) throws RemoteException {
            HceLibCallback current = callback;
            if (current != null) {
                current.onData(cmd, aidSuffix, mode);
            }
        }

        @Override
        public void setState(int state) throws RemoteException {
            HceLibCallback current = callback;
            if (current != null) {
                current.onStatus(state);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
