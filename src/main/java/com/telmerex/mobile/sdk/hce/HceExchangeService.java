/*
 * Binder interface between the app and the HCE exchange service, covering callback and
 * APDU-handler registration, release, event dispatch, responses, outgoing data and state changes.
 * Stub.asInterface turns an IBinder into an implementation, returning the local object in the same
 * process and a Proxy otherwise. Each Proxy method writes the interface token and its arguments
 * into a Parcel, runs a synchronous transaction under its own code and rethrows any remote
 * exception. Stub.onTransact reads the fields in the same order and calls the matching method,
 * wrapping received callback binders in HceLibCallback or ApduHandlerCallback proxies.
 */
package com.telmerex.mobile.sdk.hce;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>
 * Interface for communicating with the HCE exchange service
 * </p>
 */
public interface HceExchangeService extends IInterface {

    abstract class Stub extends Binder implements HceExchangeService {

        /**
         * Token written by every proxy call and checked by enforceInterface in onTransact; both
         * processes must use the same string.
         */
        private final static String DESCRIPTION = "com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceLibExchangeServiceInterface";

        /**
         * Proxy and Stub share these codes; renumbering them on one side only would route calls to
         * the wrong method.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerApduHandler = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_dispatch = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_sendResponse = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_sendData = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setState = IBinder.FIRST_CALL_TRANSACTION + 7;

        /**
         * attachInterface makes queryLocalInterface on this binder return this object, which is
         * what lets asInterface skip the proxy in-process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTION);
        }

        /**
         * Cast an IBinder object into an HceExchangeService interface, generating
         * a proxy if needed.
         */
        public static HceExchangeService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            final IInterface iIn = obj.queryLocalInterface(DESCRIPTION);
            // In the same process the binder is this Stub itself, and calls go straight to the
            // implementation without parceling.
            if (((iIn != null) && (iIn instanceof HceExchangeService))) {
                return ((HceExchangeService) iIn);
            }
            // For a remote binder a new Proxy is created on each call, holding the binder that all
            // its transactions go through.
            Proxy iProxy = new Proxy();
            iProxy.iRemote = obj;
            return iProxy;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel in, Parcel out, int flags)
                throws RemoteException {
            // Each case reads the arguments in exactly the order the matching Proxy method wrote
            // them, because a Parcel has no field names; returning true marks the code as handled.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    out.writeString(DESCRIPTION);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // enforceInterface throws SecurityException when the leading token does not
                    // match DESCRIPTION, so a mismatched caller is rejected before any argument is
                    // read.
                    in.enforceInterface(DESCRIPTION);
                    HceLibCallback _arg0 = null;
                    // The proxy sends a null binder for a null callback, which leaves _arg0 null,
                    // and registerCallback is still called with null.
                    final IBinder binder = in.readStrongBinder();
                    if (binder != null) {
                        // If the callback object lives in this process it is used directly;
                        // otherwise a HceLibCallback proxy wraps the binder, and every later call
                        // through it becomes a one-way transaction.
                        final IInterface iIn = binder.queryLocalInterface("com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceLibCallback");
                        if (iIn != null && iIn instanceof HceLibCallback) {
                            _arg0 = (HceLibCallback) iIn;
                        } else {
                            HceLibCallback.Stub.Proxy proxy = new HceLibCallback.Stub.Proxy();
                            _arg0 = proxy;
                            proxy.iRemote = binder;
                        }
                    }
                    registerCallback(_arg0);
                    // Writes the success marker that readException on the proxy side consumes; if
                    // registerCallback throws, this line is skipped.
                    out.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    in.enforceInterface(DESCRIPTION);
                    HceLibCallback _arg0 = null;
                    // The proxy always writes a null binder here, so _arg0 stays null;
                    // unregisterCallback takes no argument, and the value read is not passed on.
                    final IBinder binder = in.readStrongBinder();
                    if (binder != null) {
                        final IInterface iIn = binder.queryLocalInterface("com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceLibCallback");
                        if (iIn != null && iIn instanceof HceLibCallback) {
                            _arg0 = (HceLibCallback) iIn;
                        } else {
                            HceLibCallback.Stub.Proxy proxy = new HceLibCallback.Stub.Proxy();
                            _arg0 = proxy;
                            proxy.iRemote = binder;
                        }
                    }
                    unregisterCallback();
                    out.writeNoException();
                    return true;
                }
                case TRANSACTION_registerApduHandler: {
                    in.enforceInterface(DESCRIPTION);
                    ApduHandlerCallback _arg0 = null;
                    final IBinder binder = in.readStrongBinder();
                    if (binder != null) {
                        // Same wrapping as for callbacks, but with the ApduHandlerCallback
                        // descriptor and proxy, whose handleApdu is a one-way call.
                        final IInterface iIn = binder.queryLocalInterface("com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceApduHandlerCallback");
                        if (iIn != null && iIn instanceof ApduHandlerCallback) {
                            _arg0 = (ApduHandlerCallback) iIn;
                        } else {
                            ApduHandlerCallback.Stub.Proxy proxy = new ApduHandlerCallback.Stub.Proxy();
                            _arg0 = proxy;
                            proxy.iRemote = binder;
                        }
                    }
                    registerApduHandler(_arg0);
                    out.writeNoException();
                    return true;
                }
                case TRANSACTION_release: {
                    in.enforceInterface(DESCRIPTION);
                    ApduHandlerCallback _arg0 = null;
                    // As with unregisterCallback, the proxy writes a null binder that is read
                    // here, and release is called without it.
                    final IBinder binder = in.readStrongBinder();
                    if (binder != null) {
                        final IInterface iIn = binder.queryLocalInterface("com.telmerex.mobile.sdk.plugin.telmerex_reader.hce.hce_lib.IHceApduHandlerCallback");
                        if (iIn != null && iIn instanceof ApduHandlerCallback) {
                            _arg0 = (ApduHandlerCallback) iIn;
                        } else {
                            ApduHandlerCallback.Stub.Proxy proxy = new ApduHandlerCallback.Stub.Proxy();
                            _arg0 = proxy;
                            proxy.iRemote = binder;
                        }
                    }
                    release();
                    out.writeNoException();
                    return true;
                }
                case TRANSACTION_dispatch: {
                    in.enforceInterface(DESCRIPTION);
                    // The read order is long, byte, string, then byte array, matching what
                    // Proxy.dispatch writes.
                    final long _arg0;
                    _arg0 = in.readLong();
                    final byte _arg1;
                    _arg1 = in.readByte();
                    final String _arg2;
                    _arg2 = in.readString();
                    final byte[] _arg3;
                    _arg3 = in.createByteArray();
                    final boolean _result = dispatch(_arg0, _arg1, _arg2, _arg3);
                    out.writeNoException();
                    // the reply reports the dispatch result
                    out.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_sendResponse: {
                    in.enforceInterface(DESCRIPTION);
                    final byte[] _arg0;
                    _arg0 = in.createByteArray();
                    sendResponse(_arg0);
                    out.writeNoException();
                    return true;
                }
                case TRANSACTION_sendData: {
                    in.enforceInterface(DESCRIPTION);
                    // The proxy writes aidSuffix and mode before cmd, so the array is read last
                    // even though sendData takes it first; the call below puts the arguments back
                    // in parameter order.
                    final long _arg0;
                    _arg0 = in.readLong();
                    byte _arg1;
                    _arg1 = in.readByte();
                    final byte[] _arg2;
                    _arg2 = in.createByteArray();
                    sendData(_arg2, _arg0, _arg1);
                    out.writeNoException();
                    return true;
                }
                case TRANSACTION_setState: {
                    in.enforceInterface(DESCRIPTION);
                    final int _arg0;
                    // The state travels as a plain int, and nothing here checks its range, so any
                    // value reaches setState.
                    _arg0 = in.readInt();
                    setState(_arg0);
                    out.writeNoException();
                    return true;
                }
            }
            // Codes not listed here are left to Binder's default handling.
            return super.onTransact(code, in, out, flags);
        }

        /**
         * Client-side implementation for a service in another process; iRemote must be set before
         * any call, as asInterface does.
         */
        public static class Proxy implements HceExchangeService {

            public IBinder iRemote;

            @Override
            public final void registerApduHandler(ApduHandlerCallback callback)
                    throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, reply first,
                // whether or not the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // A null callback is sent as a null binder, which the stub turns back into a
                    // null argument.
                    _data.writeStrongBinder((((callback != null)) ? (callback
                            .asBinder()) : (null)));
                    // Flag 0 makes the call synchronous: transact blocks until the remote
                    // onTransact has run and filled _reply.
                    iRemote.transact(Stub.TRANSACTION_registerApduHandler, _data,
                            _reply, 0);
                    // Rethrows an exception the remote side recorded in the reply; on success it
                    // consumes the marker written by writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return iRemote;
            }

            @Override
            public final void registerCallback(HceLibCallback callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    _data.writeStrongBinder((((callback != null)) ? (callback
                            .asBinder()) : (null)));
                    iRemote.transact(Stub.TRANSACTION_registerCallback, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // The stub reads one binder after the token for this code, so a null binder is
                    // written to fill that slot.
                    _data.writeStrongBinder(null);
                    iRemote.transact(Stub.TRANSACTION_unregisterCallback, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // Same placeholder as in unregisterCallback: the stub's release case reads one
                    // binder before calling release.
                    _data.writeStrongBinder(null);
                    iRemote.transact(Stub.TRANSACTION_release, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean dispatch(long aidSuffix, byte mode, String initiatorType, byte[] others) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // These writes fix the read order in the stub's dispatch case: long, byte,
                    // string, then array.
                    _data.writeLong(aidSuffix);
                    _data.writeByte(mode);
                    _data.writeString(initiatorType);
                    _data.writeByteArray(others);
                    iRemote.transact(Stub.TRANSACTION_dispatch, _data,
                            _reply, 0);
                    _reply.readException();
                    // The stub writes the dispatch result as 1 or 0. If
                    // transact or readException throws, the exception propagates instead of false
                    // being returned.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final void sendResponse(byte[] response) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    _data.writeByteArray(response);
                    iRemote.transact(Stub.TRANSACTION_sendResponse, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void sendData(byte[] cmd, long aidSuffix, byte mode)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // aidSuffix and mode go in before cmd, the reverse of the parameter order, and
                    // the stub reads them in that same order.
                    _data.writeLong(aidSuffix);
                    _data.writeByte(mode);
                    _data.writeByteArray(cmd);
                    iRemote.transact(Stub.TRANSACTION_sendData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void setState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTION);
                    // The reply carries only the exception marker; setState returns nothing.
                    _data.writeInt(state);
                    iRemote.transact(Stub.TRANSACTION_setState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Register the callback
     *
     * @param callback the interface to the callback
     */
    void registerCallback(HceLibCallback callback) throws RemoteException;

    /**
     * Unregister the callback
     */
    void unregisterCallback() throws RemoteException;

    /**
     * Register a handler to receive APDUs
     *
     * @param apduHandler the interface to the incoming APDU handler
     */
    void registerApduHandler(ApduHandlerCallback apduHandler) throws RemoteException;

    /**
     * Release resources registered with the library
     */
    void release() throws RemoteException;

    /**
     * Dispatch an event to the service
     *
     * @param aidSuffix ID used for identification of the incoming data
     * @param mode addressing mode
     * @param initiatorType name of the initiator
     * @param others other specific data
     */
    boolean dispatch(long aidSuffix, byte mode, String initiatorType, byte[] others) throws RemoteException;

    /**
     * Send a response.
     *
     * @param response    the response to a received command
     */
    void sendResponse(byte[] response) throws RemoteException;

    /**
     * Send data.
     *
     * @param cmd         the command to send.
     * @param credentialAidSuffix indicates the source of the data package
     * @param addressingMode addressing mode to use
     */
    void sendData(byte[] cmd, long credentialAidSuffix, byte addressingMode) throws RemoteException;

    /**
     * Dynamically change the state of the exchange service
     *
     * @param state the state to change to
     */
    void setState(int state) throws RemoteException;
}
