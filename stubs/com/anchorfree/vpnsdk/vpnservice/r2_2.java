// Stand-in for the VPN SDK's VPNState (not served here).
package com.anchorfree.vpnsdk.vpnservice;

public enum r2_2 {
    IDLE,
    CONNECTED
}
