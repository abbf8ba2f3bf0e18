/*
 * Checks the bit layout MaskEncoder.encode writes for a list of hops.
 */
package route;

import static org.junit.Assert.assertEquals;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.DataCharacter;

import java.util.Arrays;

import org.junit.Test;

public class MaskEncoderTest {

    @Test
    public void writesTwelveBitsPerValueSkippingTheFirstHopsFirstValue() {
        Hop first = new Hop(new DataCharacter(7, 0), new DataCharacter(0xabc, 0), null);
        Hop last = new Hop(new DataCharacter(0x801, 0), null, null);
        // Expected bits: 0xabc then 0x801, twelve bits each; the first hop's 7 and the null values
        // add nothing.
        BitArray expected = new BitArray();
        expected.appendBits(0xabc, 12);
        expected.appendBits(0x801, 12);
        assertEquals(expected.toString(), MaskEncoder.encode(Arrays.asList(first, last)).toString());
    }
}
