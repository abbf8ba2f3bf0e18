/*
 * Appends size bytes of the data array to a BitArray, eight bits each, as one link in a chain of
 * nodes built from a parent.
 */
package app.chain;

import com.google.zxing.common.BitArray;

// A node that writes size bytes of the data, from index start on, 8 bits each.
final class BlockNode extends ChainNode {
    private final int size;
    private final int start;

    BlockNode(ChainNode parent, int size, int start) {
        super(parent);
        this.size = size;
        this.start = start;
    }

    @Override
    void writeTo(BitArray bitArray, byte[] data) {
        for (int i = 0; i < size; i++) {
            // The 0xff mask turns a byte such as -1 into 255, so all eight bits go in as an
            // unsigned value.
            bitArray.appendBits(data[start + i] & 0xff, 8);
        }
    }
}
