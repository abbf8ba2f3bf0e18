// Stand-in for the VPN SDK's AuthMethod (not served here): how the app logs in to the VPN backend.
package com.anchorfree.partner.api.auth;

public final class AuthMethod {
    private AuthMethod() {
    }

    /** A login without an account. */
    public static AuthMethod anonymous() {
        return new AuthMethod();
    }

    /** A login with an OAuth token. */
    public static AuthMethod customOauth(String token) {
        // Drops the token, which the SDK's login sends.
        return new AuthMethod();
    }

    /** A login with a Firebase token. */
    public static AuthMethod firebase(String token) {
        return new AuthMethod();
    }
}
