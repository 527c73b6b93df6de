package net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/** Stands in for the app's renamed copy of OkHttp's Dns (net.HostLookup): a host's addresses. */
public interface HostLookup {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
