package com.telmerex.mobile.sdk.services.nfc.hce;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.telmerex.mobile.sdk.hce.ApduHandlerCallback;
import com.telmerex.mobile.sdk.hce.HceExchangeService;

import java.util.Arrays;
import java.util.UUID;

/**
 * The card emulation service the reader talks to. A SELECT of one of the SDK's AIDs
 * (A0000003570007, the 4-byte id, the addressing mode byte, 00000000) opens a session; every
 * other APDU is a reader command, handed to the exchange service, and answered when the SDK
 * responds.
 */
public class NfcHceHandler extends HostApduService {

    private static final byte[] SELECT_HEADER = {0x00, (byte) 0xA4, 0x04, 0x00};
    private static final byte[] AID_PREFIX = {(byte) 0xA0, 0x00, 0x00, 0x03, 0x57, 0x00, 0x07};
    private static final byte[] SELECT_OK = {(byte) 0x90, 0x00};
    private static final byte[] UNKNOWN_AID = {0x6A, (byte) 0x82};
    private static final byte[] NOT_SELECTED = {0x69, (byte) 0x85};

    public HceExchangeService exchange;
    public long aidSuffix;
    public byte mode;
    public String sessionId;
    public boolean selected;

    public final ApduHandlerCallback.Stub responder = new ApduHandlerCallback.Stub() {
        @Override
        public void handleApdu(byte[] apdu) {
            sendResponseApdu(apdu);
        }
    };

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            exchange = HceExchangeService.Stub.asInterface(service);
            try {
                exchange.registerApduHandler(responder);
            } catch (RemoteException e) {
                exchange = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            exchange = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, NfcHceExchange.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        try {
            if (exchange != null) {
                exchange.release();
            }
        } catch (RemoteException ignored) {
        }
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        if (apdu.length >= 5 && Arrays.equals(Arrays.copyOf(apdu, 4), SELECT_HEADER)) {
            return select(Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))));
        }
        if (!selected || exchange == null) {
            return NOT_SELECTED;
        }
        try {
            if (!exchange.dispatch(aidSuffix, mode, sessionId, apdu)) {
                return NOT_SELECTED;
            }
        } catch (RemoteException e) {
            return NOT_SELECTED;
        }
        return null;
    }

    private byte[] select(byte[] aid) {
        if (aid.length != 16 || !Arrays.equals(Arrays.copyOf(aid, 7), AID_PREFIX) || exchange == null) {
            selected = false;
            return UNKNOWN_AID;
        }
        aidSuffix = ((aid[7] & 0xFFL) << 24) | ((aid[8] & 0xFFL) << 16) | ((aid[9] & 0xFFL) << 8) | (aid[10] & 0xFFL);
        mode = aid[11];
        sessionId = UUID.randomUUID().toString();
        selected = true;
        try {
            exchange.sendData(aid, aidSuffix, mode);
        } catch (RemoteException e) {
            selected = false;
            return UNKNOWN_AID;
        }
        return SELECT_OK;
    }

    @Override
    public void onDeactivated(int reason) {
        selected = false;
        try {
            if (exchange != null) {
                exchange.setState(reason);
            }
        } catch (RemoteException ignored) {
        }
    }
}
