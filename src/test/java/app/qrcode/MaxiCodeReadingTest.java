/*
 * Builds MaxiCode symbols in the test and reads them with MaxiCodeReader. symbol lays out the 144
 * codewords with their Reed-Solomon blocks, and image draws them on the row-offset grid that
 * BitMatrixReader reads. bitmap turns a pixel grid into a binarized image. The tests cover
 * correction in every block, an unknown mode and an empty image.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;

import app.barcode.maxicode.MaxiCodeReader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.util.Arrays;

import org.junit.Test;

public class MaxiCodeReadingTest {

    @Test
    public void readsAMode4SymbolAndCorrectsDamagedCodewords() throws Exception {
        int[] codewords = symbol(4, "HELLO MAXICODE");
        codewords[3] ^= 0x2a;   // primary block
        codewords[40] ^= 0x11;  // even half of the secondary block
        codewords[71] ^= 0x3f;  // odd half
        // One error per block is far below what 10 or 20 check codewords can fix, so the text
        // comes back whole and the reported level equals the mode.
        Result result = new MaxiCodeReader().decode(image(codewords));
        assertEquals("HELLO MAXICODE", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test(expected = FormatException.class)
    public void rejectsAnUnknownMode() throws Exception {
        new MaxiCodeReader().decode(image(symbol(6, "HELLO")));
    }

    @Test(expected = NotFoundException.class)
    public void findsNothingInABlankImage() throws Exception {
        // An all-white 400 by 400 bitmap holds no symbol.
        new MaxiCodeReader().decode(bitmap(new boolean[400][400]));
    }

    // 144 codewords: mode, text in code set A (A-Z = 1-26, space 32), PAD 33, and Reed-Solomon blocks over GF(64).
    private static int[] symbol(int mode, String text) {
        // Indices 0-9 feed the primary block and 10-93 the secondary one; data[0] holds the mode
        // and letter i goes to i + 1.
        int[] data = new int[94];
        Arrays.fill(data, 33);
        data[0] = mode;
        for (int i = 0; i < text.length(); i++) {
            data[i + 1] = text.charAt(i) == ' ' ? 32 : text.charAt(i) - 'A' + 1;
        }
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] codewords = new int[144];
        int[] primary = Arrays.copyOf(data, 20);
        // First 10 data codewords plus 10 check codewords, copied to codewords 0-19.
        encoder.encode(primary, 10);
        System.arraycopy(primary, 0, codewords, 0, 20);
        // Half 0 takes data 10, 12, ..., 92 and half 1 takes 11, ..., 93. Each 42-codeword half
        // gets 20 checks and is interleaved back, half 0 at even and half 1 at odd offsets from
        // 20, filling 20-143.
        for (int half = 0; half < 2; half++) {
            int[] block = new int[62];
            for (int i = 0; i < 42; i++) {
                block[i] = data[10 + 2 * i + half];
            }
            encoder.encode(block, 20);
            for (int i = 0; i < 62; i++) {
                codewords[20 + 2 * i + half] = block[i];
            }
        }
        return codewords;
    }

    // Places each codeword bit where the grid reader looks for it, then draws 10-pixel modules, odd rows half a module right.
    private static BinaryBitmap image(int[] codewords) {
        boolean[][] pixels = new boolean[370][340];
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                // With only module (x, y) set, readCodewords returns just the bits this module
                // feeds, so the module is black when any of those bits is set in the codewords.
                BitMatrix one = new BitMatrix(30, 33);
                one.set(x, y);
                byte[] read = new BitMatrixReader(one).readCodewords();
                // The two rightmost modules of the top row start black whatever the codewords.
                boolean black = x >= 28 && y == 0;
                for (int i = 0; i < 144; i++) {
                    black |= (read[i] & codewords[i]) != 0;
                }
                for (int py = 0; py < 10 && black; py++) {
                    // The px bound clips at 300, so module 29 of an odd row (10 * 29 + 5 = 295) is
                    // only 5 pixels wide.
                    for (int px = 0; px < 10 && 10 * x + 5 * (y & 1) + px < 300; px++) {
                        pixels[20 + 10 * y + py][20 + 10 * x + 5 * (y & 1) + px] = true;
                    }
                }
            }
        }
        return bitmap(pixels);
    }

    private static BinaryBitmap bitmap(boolean[][] pixels) {
        int height = pixels.length;
        int width = pixels[0].length;
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                argb[y * width + x] = pixels[y][x] ? 0xff000000 : 0xffffffff;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argb)));
    }
}
