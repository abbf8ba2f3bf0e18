// Stand-in for the VPN SDK's completion callback (not served here).
package k3;

public interface c_2 {
    /** The callback that does nothing. */
    c_2 a = new c_2() {
    };
}
