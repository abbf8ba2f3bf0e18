/*
 * Plain data holder for one house ad. Every field has a setter and all but adId have a getter,
 * with no checks or conversion.
 */
package com.personal.adsdk;

/**
 * One house ad of the custom ad list ("Advertise_List").
 */
public class AdItem {

    /**
     * Write-only here: setAdId sets it, but no method returns it.
     */
    private int adId;
    /**
     * All of these are strings, including appRating and appDownload. Nothing here parses or
     * validates them, and any that are never set stay null.
     */
    private String appName, appPackageName, appLogo, appBanner, appShortDescription, appRating, appDownload, appAdFormat;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public String getAppShortDescription() {
        return appShortDescription;
    }

    public void setAppShortDescription(String appShortDescription) {
        this.appShortDescription = appShortDescription;
    }

    public String getAppRating() {
        return appRating;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public void setAppDownload(String appDownload) {
        this.appDownload = appDownload;
    }

    public String getAppAdFormat() {
        return appAdFormat;
    }

    public void setAppAdFormat(String appAdFormat) {
        this.appAdFormat = appAdFormat;
    }
}
