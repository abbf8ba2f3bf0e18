// Stand-in for the VPN SDK's Country (not served here): one country of the backend's list.
package m2;

public class d_2 {
    private final String country;
    private final int servers;

    public d_2(String country) {
        this(country, 0);
    }

    public d_2(String country, int servers) {
        this.country = country;
        this.servers = servers;
    }

    /** getCountry(): the ISO code, lower case */
    public String a() {
        return country;
    }

    /** getServers(): how many servers the country has */
    public int b() {
        return servers;
    }
}
