package route;

import com.google.zxing.common.BitArray;

import java.util.List;

final class MaskEncoder {

    // Every value takes 12 bits, written most significant bit first.
    static BitArray encode(List<Hop> hops) {
        // First hop writes only its second value, later hops write first then second, so n hops
        // take 2n-1 slots, one fewer when the last has no second: three hops, 4 slots, 48 bits.
        int slots = (hops.size() << 1) - 1;
        if(hops.get(hops.size() - 1).getSecond() == null) {
            slots--;
        }

        BitArray ba = new BitArray(slots * 12);

        int bp = 0;
        int ib = hops.get(0).getSecond().getValue();
        for(int i = 11; i >= 0; --i) {
            if((ib & (1 << i)) != 0) {
                ba.set(bp);
            }
            ++bp;
        }

        for(int hop = 1; hop < hops.size(); ++hop) {
            Hop hn = hops.get(hop);
            ib = hn.getFirst().getValue();

            for(int i = 11; i >= 0; --i) {
                if((ib & (1 << i)) != 0) {
                    ba.set(bp);
                }
                ++bp;
            }

            if(hn.getSecond() != null) {
                ib = hn.getSecond().getValue();
                for(int i = 11; i >= 0; --i) {
                    if((ib & (1 << i)) != 0) {
                        ba.set(bp);
                    }

                    ++bp;
                }
            }
        }

        return ba;
    }
}
