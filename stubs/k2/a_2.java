// Stand-in for the VPN SDK's AuthMethod (not served here): how the app logs in to the VPN backend.
package k2;

public final class a_2 {
    private a_2() {
    }

    /** anonymous() */
    public static a_2 a() {
        return new a_2();
    }

    /** A login with an OAuth token. */
    public static a_2 c(String token) {
        return new a_2();
    }

    /** A login with a Firebase token. */
    public static a_2 d(String token) {
        return new a_2();
    }
}
