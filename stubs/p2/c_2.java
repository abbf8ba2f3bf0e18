// Stand-in for the VPN SDK's answer that carries the address the device is seen under (not served here).
package p2;

public class c_2 {
    private final String ip;

    public c_2(String ip) {
        this.ip = ip;
    }

    /** The IP address. */
    public String a() {
        return ip;
    }
}
