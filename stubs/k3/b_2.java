// Stand-in for the VPN SDK's result callback Callback<T> (not served here).
package k3;

import m3.o_2;

public interface b_2<T> {
    /** failure(VpnException) */
    void a(o_2 error);

    /** success(T) */
    void b(T result);
}
