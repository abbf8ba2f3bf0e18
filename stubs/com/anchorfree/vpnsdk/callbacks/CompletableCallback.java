// Stand-in for the VPN SDK's completion callback CompletableCallback (not served here).
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface CompletableCallback {
    /** The callback that does nothing. */
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void error(VpnException error) {
        }

        @Override
        public void complete() {
        }
    };

    void error(VpnException error);

    void complete();
}
