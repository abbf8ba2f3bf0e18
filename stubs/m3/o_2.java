// Stand-in for the VPN SDK's VpnException (not served here).
package m3;

public class o_2 extends Exception {
    public o_2(String message) {
        super(message);
    }
}
