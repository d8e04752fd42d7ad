/*
 * Records the route of a call: its proxy, protocol, remote address and whether the connection was
 * reused.
 */
package tracedata;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/** Where a call went: proxy, protocol, remote address; reused: the connection was a pooled one. */
public class RouteInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress remoteAddress;
    public final boolean reused;

    public RouteInfo(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.remoteAddress = remoteAddress;
        // This constructor always records the connection as not reused.
        this.reused = false;
    }

    public RouteInfo(Connection connection, boolean reused) {
        this.proxy = connection.route().proxy();
        this.protocol = connection.protocol();
        // Taken from the route's socket address, which gives null when that address is unresolved.
        this.remoteAddress = connection.route().socketAddress().getAddress();
        this.reused = reused;
    }
}
