/*
 * Appends one fixed value, in bitLength bits, to a BitArray; unlike a block node it ignores the
 * data array.
 */
package app.chain;

import com.google.zxing.common.BitArray;

// A node that writes one value in a fixed number of bits.
final class EntryNode extends ChainNode {
    private final int value;
    private final int bitLength;

    EntryNode(ChainNode parent, int value, int bitLength) {
        super(parent);
        this.value = value;
        this.bitLength = bitLength;
    }

    @Override
    void writeTo(BitArray bitArray, byte[] data) {
        // Only the low bitLength bits of value are written, most significant first.
        bitArray.appendBits(value, bitLength);
    }
}
