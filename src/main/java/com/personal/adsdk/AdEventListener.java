package com.personal.adsdk;

import org.json.JSONObject;

/**
 * Receives ad outcomes; onAdReward carries its data as a JSONObject.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailed(String error);

    void onAdClosed();

    void onAdClicked(String action);

    void onAdReward(JSONObject reward);

}
