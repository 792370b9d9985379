package com.telmerex.mobile.sdk.connection;

import com.telmerex.mobile.sdk.net.ConnectionOptions;
import com.telmerex.mobile.sdk.net.Messages;
import com.telmerex.mobile.sdk.net.ServerEndpoint;
import com.telmerex.mobile.sdk.net.SslConfig;
import com.telmerex.mobile.sdk.net.Protocol.ProtocolOption;
import com.telmerex.mobile.sdk.http.ConnectionCallback;
import com.telmerex.mobile.sdk.http.RouteDatabase;
import com.telmerex.mobile.sdk.http.SessionState;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Service hooks for sockets, TLS, sessions and messages. Callers go through the static instance,
 * which is null until an implementation is assigned.
 */
public abstract class ConnectionBridge {
    public static ConnectionBridge instance;

    public abstract Socket openSocket(ServerEndpoint endpoint, ConnectionOptions options, ConnectionCallback callback);

    public abstract void applyTlsSettings(SslConfig sslConfig, SSLSocket socket, boolean isProxy);

    public abstract RouteDatabase createSession(ServerEndpoint endpoint);

    public abstract boolean isSessionActive(ServerEndpoint endpoint, SessionState sessionState);

    /**
     * The returned state is what isSessionActive and releaseSession later take for the same
     * endpoint.
     */
    public abstract SessionState createSessionState(ServerEndpoint endpoint, ConnectionOptions options, ConnectionCallback callback);

    public abstract void releaseSession(ServerEndpoint endpoint, SessionState sessionState);

    public abstract int getOptionCode(ProtocolOption protocolOption);

    public abstract void sendMessage(Messages.MessageKind kind, String message);

    /**
     * Same as sendMessage, but it carries an extra detail string.
     */
    public abstract void sendMessageWithDetail(Messages.MessageKind kind, String message, String detail);

}
