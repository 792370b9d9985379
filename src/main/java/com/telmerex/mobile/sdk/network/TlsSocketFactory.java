/*
 * SSLSocketFactory that builds sockets from one TLS SSLContext with default settings. After
 * creating each socket, it enables every protocol the socket supports whose name starts with
 * "TLS". All five createSocket overloads and both cipher-suite queries delegate to the context's
 * own factory, so the protocol list is the only thing that differs from that factory.
 */
package com.telmerex.mobile.sdk.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Read by every createSocket and cipher-suite call. It is public and non-final, and the
     * int-taking constructor leaves it null, so it must be assigned before any of those calls.
     */
    public SSLContext sslContext;

    public TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        sslContext = SSLContext.getInstance("TLS");
        // Null arguments make the context use the platform's default key managers, trust managers
        // and random source.
        sslContext.init(null, null, null);
    }

    public static void enableAllProtocols(Socket socket) {
        // Non-SSL sockets are left untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] protocols = tlsProtocols(sslSocket.getSupportedProtocols());
            // Only names starting with TLS are kept, so {SSLv3, TLSv1, TLSv1.2} enables {TLSv1,
            // TLSv1.2}. If none match, the socket's enabled list stays as it was.
            if (protocols.length > 0) {
                sslSocket.setEnabledProtocols(protocols);
            }
        }
    }

    private static String[] tlsProtocols(String[] supported) {
        List<String> result = new ArrayList<>();
        for (String protocol : supported) {
            if (protocol.startsWith("TLS")) {
                result.add(protocol);
            }
        }
        return result.toArray(new String[0]);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return sslContext.getSocketFactory().getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return sslContext.getSocketFactory().getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        // Enforces sending all TLS protocols
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        // Enforces sending all TLS protocols
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        // Enforces sending all TLS protocols
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        // Enforces sending all TLS protocols
        enableAllProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket. autoClose is passed through and decides whether
        // closing the new socket also closes the underlying one.
        Socket newSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Enforces sending all TLS protocols
        enableAllProtocols(newSocket);
        return newSocket;
    }

    // Leaves the SSL context unset
    public TlsSocketFactory(int unused) {}
}
