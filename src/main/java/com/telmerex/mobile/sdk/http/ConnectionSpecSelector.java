package com.telmerex.mobile.sdk.http;

import com.telmerex.mobile.sdk.connection.ConnectionBridge;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;

/**
 * Picks a TLS connection spec for a new SSL socket.
 *
 * <ol>
 *   <li>The {@link #selectSpec selectSpec} method is called.
 *   <li>The {@code selectSpec} method iterates through the configured connection specs, returning
 *       the first that {@linkplain ConnectionSpec#isCompatible is compatible} with the SSL
 *       socket.
 *   <li>The {@code selectSpec} method calls the {@link ConnectionBridge#applyTlsSettings}
 *       method to apply the chosen connection spec to the socket.
 * </ol>
 */
public final class ConnectionSpecSelector {

    /** The list of connection specs to use for the initial connection. */
    public final List<ConnectionSpec> specs;

    /** Index of the next connection spec to try. */
    public int nextSpecIndex = 0;

    /** Whether the next connection to attempt is a fallback for connection retry. */
    public boolean isFallback;

    /** Whether a spec after the selected one is also compatible with the socket. */
    public boolean fallbackAvailable;

    /**
     * The list is kept as given, not copied, so later changes to it affect selection.
     */
    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.specs = connectionSpecs;
    }

    /**
     * Configures the supplied {@link SSLSocket} to connect the server in a suitable {@link ConnectionSpec
     * configuration}. Returns the selected configuration.
     *
     * @throws IOException if the socket does not support any of the TLS modes available
     */
    public final ConnectionSpec selectSpec(SSLSocket sslSocket) throws IOException {
        ConnectionSpec tlsConfiguration = null;
        // Scanning starts at nextSpecIndex, so a retry resumes after the spec chosen last time.
        // With specs [A, B, C] and A chosen, nextSpecIndex becomes 1 and the next call tries only
        // B and C.
        for (int i = nextSpecIndex, size = specs.size(); i < size; i++) {
            ConnectionSpec tlsConfiguration2 = specs.get(i);
            if (tlsConfiguration2.isCompatible(sslSocket)) {
                tlsConfiguration = tlsConfiguration2;
                nextSpecIndex = i + 1;
                break;
            }
        }

        if (tlsConfiguration == null) {
            // UnknownServiceException is an IOException, so callers see the documented failure
            // type. It is also thrown once every spec has been used up.
            throw new UnknownServiceException(
                "Unable to find acceptable protocols. isFallback="
                    + isFallback
                    + ", modes="
                    + specs
                    + ", supported protocols="
                    + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // This runs after nextSpecIndex has advanced, so only specs after the chosen one are
        // considered.
        fallbackAvailable = isFallbackPossible(sslSocket);

        ConnectionBridge.instance.applyTlsSettings(tlsConfiguration, sslSocket, isFallback);

        return tlsConfiguration;
    }

    /**
     * True when any spec from nextSpecIndex onward is compatible with the socket. It does not
     * change nextSpecIndex.
     */
    private boolean isFallbackPossible(final SSLSocket sslSocket) {
        for (int i = nextSpecIndex, size = specs.size(); i < size; i++) {
            if (specs.get(i).isCompatible(sslSocket)) {
                return true;
            }
        }
        return false;
    }
}
