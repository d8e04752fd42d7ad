package tracedata;

import okhttp3.Handshake;

/** The TLS version and cipher suite of a connection. */
public class HandshakeInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public HandshakeInfo(Handshake handshake) {
        tlsVersion = handshake.tlsVersion().javaName();
        cipherSuite = handshake.cipherSuite().javaName();
    }
}
