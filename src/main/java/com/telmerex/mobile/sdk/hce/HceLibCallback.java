package com.telmerex.mobile.sdk.hce;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>A HceLibCallback is used to receive data and events from the HCE exchange service</p>
 */
public interface HceLibCallback extends IInterface {

    abstract class Stub extends Binder implements HceLibCallback {

        private final static String DESCRIPTION = "com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceLibCallback";

        /**
         * These codes must match the numbering the receiving side uses, or each call is handled as
         * a different method there.
         */
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onDone = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Sends every callback one-way with no reply parcel, so the caller never learns whether
         * the listener succeeded. iRemote must be set before any call.
         */
        public static class Proxy implements HceLibCallback {

            public IBinder iRemote;

            @Override
            public final void onEvent(long aidSuffix, byte addressingMode, String eventType, byte[] payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // Wire order is aidSuffix, addressingMode, eventType, payload; the receiver
                    // must read the values in exactly this order.
                    _data.writeLong(aidSuffix);
                    _data.writeByte(addressingMode);
                    _data.writeString(eventType);
                    _data.writeByteArray(payload);
                    iRemote.transact(Stub.TRANSACTION_onEvent, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return iRemote;
            }

            @Override
            public final void onData(byte[] apdu, long aidSuffix, byte addressingMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // Wire order (aidSuffix, addressingMode, apdu) differs from the declared
                    // parameter order; the receiver reads the values as written, not as declared.
                    _data.writeLong(aidSuffix);
                    _data.writeByte(addressingMode);
                    _data.writeByteArray(apdu);
                    iRemote.transact(Stub.TRANSACTION_onData, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public final void onStatus(int proximityStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    _data.writeInt(proximityStatus);
                    iRemote.transact(Stub.TRANSACTION_onStatus, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public final void onDone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // Carries only the interface token and no arguments.
                    iRemote.transact(Stub.TRANSACTION_onDone, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    // PUBLIC INTERFACE

    /**
     * Call back to obtain an APDU which needs to be transmitted.
     *
     * @param apdu    APDU which needs to be transmitted
     * @param aidSuffix Suffix to identify the HCE callback
     * @param addressingMode addressing mode
     */
    void onData(byte[] apdu, long aidSuffix, byte addressingMode) throws RemoteException;

    /**
     * Call back to inform of status changes
     * @param proximityStatus    status code indicating the current proximity status
     */
    void onStatus(int proximityStatus) throws RemoteException;

    /**
     * Call back to inform HCE is done exchanging data
     */
    void onDone() throws RemoteException;

    /**
     * Call back to notify a context event
     * @param aidSuffix suffix of the AID the event belongs to
     * @param addressingMode addressing mode the event belongs to
     * @param eventType type/description of the event
     * @param payload event specific payload
     */
    void onEvent(long aidSuffix, byte addressingMode, String eventType, byte[] payload) throws RemoteException;
}
