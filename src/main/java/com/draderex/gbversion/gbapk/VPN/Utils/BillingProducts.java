/*
 * Holds one shared set of billing product ids and their display labels, created on the first call
 * to getInstance and reused afterwards.
 */
package com.draderex.gbversion.gbapk.VPN.Utils;

import java.util.List;

import com.anchorfree.partner.api.data.Country;

public class BillingProducts {
    private static BillingProducts instance;
    public final String adsRemovalSku;
    /**
     * Parallel to skus by index, so skuLabels[0] "1 Month" labels skus[0] "vpn_1month".
     */
    public final String[] skuLabels;

    public final String[] skus;

    /**
     * The VPN countries last fetched, shared by the home and countries screens.
     */
    public List<Country> products;

    public BillingProducts() {
        String[] skuIds = {"vpn_1month", "vpn_6months", "vpn_12months"};
        this.skus = skuIds;
        String[] labels = {"1 Month", "6 Months", "1 Year"};
        this.skuLabels = labels;
        this.adsRemovalSku = "remove_ads";
    }

    public static BillingProducts getInstance() {
        // The first call creates the instance and every later call returns that same object.
        if (instance == null) {
            instance = new BillingProducts();
        }
        return instance;
    }
}
