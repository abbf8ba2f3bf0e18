// Stand-in for Meta Audience Network's AdError (not served here): a code and a message.
package com.facebook.ads;

/**
 * No getters here, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
