/*
 * Binder interface through which APDUs reach a handler. Proxy.handleApdu marshals the bytes into a
 * one-way transaction, and Stub.onTransact on the receiving side unmarshals them and calls the
 * implementer's handleApdu. Both sides must agree on DESCRIPTION and the transaction codes.
 */
package com.telmerex.mobile.sdk.hce;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>ApduHandlerCallback for receiving APDUs from the HCE service</p>
 */
public interface ApduHandlerCallback extends IInterface {

    /**
     * Receive communication from the HCE service
     *
     * @param apdu the bytes of the incoming Apdu
     */
    void handleApdu(byte[] apdu) throws RemoteException;

    abstract class Stub extends Binder implements ApduHandlerCallback {

        private final static String DESCRIPTION = "com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceApduHandlerCallback";

        /**
         * handleApdu uses the second user transaction code; the first, FIRST_CALL_TRANSACTION,
         * gets its own case in onTransact.
         */
        static final int TRANSACTION_handleApdu = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under DESCRIPTION makes queryLocalInterface return it
            // directly in the same process, so no proxy is needed there.
            this.attachInterface(this, DESCRIPTION);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTION);
                    return true;
                }

                case FIRST_CALL_TRANSACTION: {
                    data.enforceInterface(DESCRIPTION);
                    // the string argument of this transaction is read and ignored
                    data.readString();
                    return true;
                }

                // The proxy sends this code one-way, so nothing is written to reply, and the array
                // read here is handed to handleApdu unchanged.
                case TRANSACTION_handleApdu: {
                    data.enforceInterface(DESCRIPTION);
                    final byte[] arg1;
                    arg1 = data.createByteArray();
                    handleApdu(arg1);
                    return true;
                }

            }

            // Codes not listed above are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ApduHandlerCallback {

            public IBinder iRemote;

            @Override
            public final IBinder asBinder() {
                return iRemote;
            }

            @Override
            public final void handleApdu(byte[] apdu) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    _data.writeByteArray(apdu);
                    // FLAG_ONEWAY with a null reply makes transact return without waiting for
                    // handleApdu to run, so the handler's exceptions never reach this caller.
                    iRemote.transact(TRANSACTION_handleApdu, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

}
