// Stand-in for the VPN SDK's completion callback CompletableCallback (not served here).
package k3;

import m3.o_2;

public interface c_2 {
    /** The callback that does nothing (EMPTY). */
    c_2 a = new c_2() {
        @Override
        public void a(o_2 error) {
        }

        @Override
        public void b() {
        }
    };

    /** error(VpnException) */
    void a(o_2 error);

    /** complete() */
    void b();
}
