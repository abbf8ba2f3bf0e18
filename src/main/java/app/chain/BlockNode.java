package app.chain;

import com.google.zxing.common.BitArray;

// A node that writes size bytes of the data, from index value on, 8 bits each.
final class BlockNode extends ChainNode {
    private final int size;
    private final int value;

    BlockNode(ChainNode parent, int size, int value) {
        super(parent);
        this.size = size;
        this.value = value;
    }

    @Override
    void writeTo(BitArray bitArray, byte[] data) {
        for (int i = 0; i < size; i++) {
            bitArray.appendBits(data[value + i] & 0xff, 8);
        }
    }
}
