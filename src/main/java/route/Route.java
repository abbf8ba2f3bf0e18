/*
 * Holds an ordered list of hops together with a length and a closed flag. matches compares only
 * the hop list. equals and hashCode use the hops and the flag but not the length.
 */
package route;

import java.util.ArrayList;
import java.util.List;

final class Route {

    private final List<Hop> hops;
    private final int length;
    private final boolean closed;

    Route(List<Hop> hops, int length, boolean closed) {
        // The hops are copied, so later changes to the caller's list do not alter this route.
        this.hops = new ArrayList<>(hops);
        this.length = length;
        this.closed = closed;
    }

    List<Hop> getHops() {
        // This returns the internal copy itself, so changes made through it change the route.
        return hops;
    }

    int getLength() {
        return length;
    }

    /**
     * The length and the closed flag are ignored here.
     */
    boolean matches(List<Hop> hops) {
        return this.hops.equals(hops);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Route)) {
            return false;
        }

        Route route = (Route) obj;
        // Two routes with the same hops and flag are equal even if their lengths differ.
        return hops.equals(route.getHops()) && closed == route.closed;
    }

    @Override
    public int hashCode() {
        return hops.hashCode() ^ Boolean.valueOf(closed).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + hops + " }";
    }
}
