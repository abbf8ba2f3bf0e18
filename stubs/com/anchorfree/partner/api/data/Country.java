// Stand-in for the VPN SDK's Country (not served here): one country of the backend's list.
package com.anchorfree.partner.api.data;

public class Country {
    private final String country;
    private final int servers;

    public Country(String country) {
        this(country, 0);
    }

    public Country(String country, int servers) {
        this.country = country;
        this.servers = servers;
    }

    /** The ISO code, lower case. */
    public String getCountry() {
        return country;
    }

    /** How many servers the country has. */
    public int getServers() {
        return servers;
    }
}
