// Stand-in for the VPN SDK's ConnectionType (not served here).
package m2;

public enum c_2 {
    HYDRA_TCP
}
