// Stand-in for the VPN SDK's NetworkRelatedException (not served here): a VpnException caused by the network.
package com.anchorfree.vpnsdk.exceptions;

public class NetworkRelatedException extends VpnException {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
