// Stand-in for the VPN SDK's VPNState (not served here).
package com.anchorfree.vpnsdk.vpnservice;

/**
 * Only two states here; the SDK's enum also has connecting and disconnecting states.
 */
public enum VPNState {
    IDLE,
    CONNECTED
}
