/*
 * Packs the character values of a list of hops into one BitArray of 12-bit blocks in hop order.
 * The first hop contributes only its second character. Each later hop contributes its first
 * character and, if present, its second.
 */
package route;

import com.google.zxing.common.BitArray;

import java.util.List;

final class MaskEncoder {

    // Every value takes 12 bits, written most significant bit first.
    static BitArray encode(List<Hop> hops) {
        // Every hop gives two slots except the first, which gives one, and one more slot is
        // dropped if the last hop has no second. For example, three complete hops give 5 slots,
        // which is 60 bits.
        int slots = (hops.size() << 1) - 1;
        if(hops.get(hops.size() - 1).getSecond() == null) {
            slots--;
        }

        BitArray bits = new BitArray(slots * 12);

        int position = 0;
        // The first hop's second character must be non-null, and the list must not be empty.
        int value = hops.get(0).getSecond().getValue();
        // Only bits 11 down to 0 are tested, so higher bits of a value are dropped. For example, 5
        // sets the 10th and 12th bits of its block.
        for(int i = 11; i >= 0; --i) {
            if((value & (1 << i)) != 0) {
                bits.set(position);
            }
            ++position;
        }

        for(int hop = 1; hop < hops.size(); ++hop) {
            Hop current = hops.get(hop);
            value = current.getFirst().getValue();

            for(int i = 11; i >= 0; --i) {
                if((value & (1 << i)) != 0) {
                    bits.set(position);
                }
                ++position;
            }

            // A missing second character writes no block, which matches the slot dropped above.
            if(current.getSecond() != null) {
                value = current.getSecond().getValue();
                for(int i = 11; i >= 0; --i) {
                    if((value & (1 << i)) != 0) {
                        bits.set(position);
                    }

                    ++position;
                }
            }
        }

        return bits;
    }
}
