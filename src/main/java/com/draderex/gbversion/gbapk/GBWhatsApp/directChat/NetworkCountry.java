/*
 * Reads the country code of the current mobile network from TelephonyManager, returning null when
 * no telephony service is available.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.directChat;

import android.content.Context;
import android.telephony.TelephonyManager;

class NetworkCountry {

    static String getCountryIso(Context context) {

        TelephonyManager tm
                = (TelephonyManager)
                context.getSystemService(
                        Context.TELEPHONY_SERVICE);

        return (tm != null)
                ? tm.getNetworkCountryIso()
                : null;
    }
}
