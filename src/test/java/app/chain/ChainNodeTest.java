/*
 * Checks that a ChainNode chain writes its bits root first: parents are pushed from the last node
 * back, so the deque iterates from the root.
 */
package app.chain;

import static org.junit.Assert.assertEquals;

import com.google.zxing.common.BitArray;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;

public class ChainNodeTest {

    @Test
    public void writesAChainOfEntriesAndBlocksInOrder() {
        byte[] data = {9, 'A', 'B'};
        // Entry(5, 3) writes 5 in 3 bits and block(2, 1) copies two bytes of data from index 1
        // ('A' and 'B', skipping 9). Entry(1, 2) writes 01, and ROOT adds no bits.
        ChainNode last = ChainNode.ROOT.appendEntry(5, 3).appendBlock(2, 1).appendEntry(1, 2);
        Deque<ChainNode> chain = new ArrayDeque<>();
        for (ChainNode node = last; node != null; node = node.getParent()) {
            chain.push(node);
        }
        BitArray bits = new BitArray();
        for (ChainNode node : chain) {
            node.writeTo(bits, data);
        }
        BitArray expected = new BitArray();
        expected.appendBits(0b101, 3);
        expected.appendBits('A', 8);
        expected.appendBits('B', 8);
        expected.appendBits(0b01, 2);
        assertEquals(expected.toString(), bits.toString());
    }
}
