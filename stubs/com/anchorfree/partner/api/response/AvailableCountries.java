// Stand-in for the VPN SDK's AvailableCountries (not served here): the backend's answer to a country query.
package com.anchorfree.partner.api.response;

import com.anchorfree.partner.api.data.Country;

import java.util.List;

public class AvailableCountries {
    private final List<Country> countries;

    public AvailableCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
