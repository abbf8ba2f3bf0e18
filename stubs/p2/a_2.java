// Stand-in for the VPN SDK's AvailableCountries (not served here): the backend's answer to a country query.
package p2;

import java.util.List;

import m2.d_2;

public class a_2 {
    private final List<d_2> countries;

    public a_2(List<d_2> countries) {
        this.countries = countries;
    }

    /** getCountries() */
    public List<d_2> a() {
        return countries;
    }
}
