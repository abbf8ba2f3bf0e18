// Stand-in for Google Mobile Ads' InitializationStatus (not served here): passed to the init listener.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap.
 */
public interface InitializationStatus {
}
