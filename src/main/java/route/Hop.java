/*
 * Holds one link of a route: two data characters and the finder pattern between them. A null
 * second character marks the final, half-filled link, and isLast reports exactly that. Equality
 * and hashing cover all three fields with null-safe comparisons, so links can be matched inside
 * lists. toString prints the pattern's value rather than the whole pattern.
 */
package route;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

import java.util.Objects;

final class Hop {

    private final DataCharacter first;
    private final DataCharacter second;
    private final FinderPattern finderPattern;

    Hop(DataCharacter first, DataCharacter second, FinderPattern finderPattern) {
        this.first = first;
        this.second = second;
        this.finderPattern = finderPattern;
    }

    FinderPattern getFinderPattern() {
        return finderPattern;
    }

    DataCharacter getFirst() {
        return first;
    }

    DataCharacter getSecond() {
        return second;
    }

    /**
     * Only the second character decides this. A null first character is not considered.
     */
    boolean isLast() {
        return second == null;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Hop)) {
            return false;
        }

        Hop hop = (Hop) obj;
        return Objects.equals(first, hop.first) && Objects.equals(second, hop.second) && Objects.equals(finderPattern, hop.finderPattern);
    }

    @Override
    public int hashCode() {
        // XOR keeps the hash consistent with equals, because equal links have equal fields. Null
        // fields contribute 0.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(finderPattern);
    }

    @Override
    public String toString() {
        // A null pattern prints as "null" instead of throwing.
        return "[ " + first + " , " + second + " : " + (finderPattern == null ? "null" : finderPattern.getValue()) + " ]";
    }
}
