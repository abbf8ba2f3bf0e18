package com.personal.adsdk;

import org.json.JSONObject;

/**
 * Receives the outcome of the settings check; onExtraData carries its data as a JSONObject.
 */
public interface AdEventListener {

    void onRecheck();

    void onRedirect(String newPackageName);

    void onSuccess();

    void onUpdate(String storeUrl);

    void onExtraData(JSONObject extraData);

}
