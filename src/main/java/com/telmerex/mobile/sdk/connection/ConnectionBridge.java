/*
 * Abstract set of hooks into OkHttp's connection pool, connection, address, TLS connection spec,
 * response builder and header builder types. Callers reach an implementation through a single
 * shared static instance. An implementation opens sockets, creates, checks and releases pooled
 * connection state, applies a connection spec to an SSL socket, and reads an integer code from a
 * response builder.
 */
package com.telmerex.mobile.sdk.connection;

import com.telmerex.mobile.sdk.http.ConnectionCallback;
import com.telmerex.mobile.sdk.http.RouteDatabase;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public abstract class ConnectionBridge {
    /**
     * Public, static and non-final, so it stays null until code assigns it, and each assignment
     * replaces the implementation for every caller.
     */
    public static ConnectionBridge instance;

    public abstract Socket openSocket(ConnectionPool endpoint, Address options, ConnectionCallback callback);

    public abstract void applyTlsSettings(ConnectionSpec sslConfig, SSLSocket socket, boolean isProxy);

    public abstract RouteDatabase createSession(ConnectionPool endpoint);

    public abstract boolean isSessionActive(ConnectionPool endpoint, RealConnection sessionState);

    public abstract RealConnection createSessionState(ConnectionPool endpoint, Address options, ConnectionCallback callback);

    public abstract void releaseSession(ConnectionPool endpoint, RealConnection sessionState);

    public abstract int getOptionCode(Response.Builder protocolOption);

    public abstract void sendMessage(Headers.Builder kind, String message);

    public abstract void sendMessageWithDetail(Headers.Builder kind, String message, String detail);

}
