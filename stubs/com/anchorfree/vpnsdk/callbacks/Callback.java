// Stand-in for the VPN SDK's result callback Callback<T> (not served here).
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface Callback<T> {
    void failure(VpnException error);

    void success(T result);
}
