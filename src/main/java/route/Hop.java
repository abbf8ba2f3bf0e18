package route;

import symbol.Cell;
import symbol.ChunkBits;

import java.util.Objects;

final class Hop {

    private final ChunkBits first;
    private final ChunkBits second;
    private final Cell cell;

    Hop(ChunkBits first, ChunkBits second, Cell cell) {
        this.first = first;
        this.second = second;
        this.cell = cell;
    }

    Cell getCell() {
        return cell;
    }

    ChunkBits getFirst() {
        return first;
    }

    ChunkBits getSecond() {
        return second;
    }

    /**
     * A hop with no second value ends a route; the encoder then writes only its first value.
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
        return Objects.equals(first, hop.first) && Objects.equals(second, hop.second) && Objects.equals(cell, hop.cell);
    }

    @Override
    public int hashCode() {
        // XOR of the three field hashes keeps equal hops equal in hash; null fields hash to zero.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(cell);
    }

    @Override
    public String toString() {
        return "[ " + first + " , " + second + " : " + (cell == null ? "null" : cell.getValue()) + " ]";
    }
}
