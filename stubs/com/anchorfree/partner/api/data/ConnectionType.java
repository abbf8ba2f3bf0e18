// Stand-in for the VPN SDK's ConnectionType (not served here).
package com.anchorfree.partner.api.data;

/**
 * Only HYDRA_TCP here; the SDK also has OpenVPN types.
 */
public enum ConnectionType {
    HYDRA_TCP
}
