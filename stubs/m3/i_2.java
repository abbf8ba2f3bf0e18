// Stand-in for the VPN SDK's NetworkRelatedException (not served here): a VpnException caused by the network.
package m3;

public class i_2 extends o_2 {
    public i_2(String message) {
        super(message);
    }
}
