/*
 * Reads a MaxiCode symbol's codewords from a BitMatrix and corrects the primary block of 20
 * codewords. It then takes the mode from the first byte and corrects the secondary block as two
 * interleaved halves sized by that mode. Finally it joins the data codewords and passes them, with
 * the mode, to DecodedBitStreamParser.
 */
package app.qrcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

/**
 * Decodes the codewords read from a bitmap, correcting each block with Reed-Solomon error
 * correction before parsing the data.
 */
public final class MaxiCodeDecoder {

    /**
     * Works in the 64-element MaxiCode field, which matches 6-bit codewords.
     */
    private final ReedSolomonDecoder rsDecoder;

    public MaxiCodeDecoder() {
        rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    /**
     * Corrects one block of codewords in place.
     *
     * @param mode 0 for all codewords, 1 for the even positions, 2 for the odd positions.
     */
    private void correctBlock(byte[] bytes, int offset, int dataCount, int ecCount, int mode)
            throws ChecksumException {
        // Example: 84 data plus 40 error codewords give 124, read as 62 words per half with 20
        // error words each.
        int count = dataCount + ecCount;
        // Interleaved blocks use every second codeword
        int divisor = mode == 0 ? 1 : 2;
        // Copy out all corresponding bytes
        int[] words = new int[count / divisor];
        // Mode 1 takes i = 0, 2, 4, ... and mode 2 takes i = 1, 3, 5, ..., both packed into
        // words[i / 2].
        for (int i = 0; i < count; i++) {
            // Mode 1 keeps even i and mode 2 keeps odd i; in mode 2, for example, i = 5 goes to
            // words[2].
            if (mode == 0 || i % 2 == mode - 1) {
                // The 0xff mask keeps each codeword non-negative for the decoder.
                words[i / divisor] = bytes[i + offset] & 0xff;
            }
        }
        try {
            // An uncorrectable block is reported as a checksum failure.
            rsDecoder.decode(words, ecCount / divisor);
        } catch (ReedSolomonException e) {
            // The Reed-Solomon exception is replaced, so callers only ever see ChecksumException.
            throw ChecksumException.getChecksumInstance();
        }
        // Copy the corrected data codewords back
        for (int i = 0; i < dataCount; i++) {
            // Only data positions are written back; error codewords stay as read.
            if (mode == 0 || i % 2 == mode - 1) {
                // With 84 data codewords, mode 1 writes back i = 0, 2, ..., 82 from words[0..41];
                // words[42..61] hold that half's error words and are not copied.
                bytes[i + offset] = (byte) words[i / divisor];
            }
        }
    }

    /**
     * <p>Decodes the data held in a {@link BitMatrix}.</p>
     *
     * @param image The {@link BitMatrix} to read the codewords from.
     * @param hints Decoding hints; not used.
     * @return The decoded result.
     */
    public DecoderResult decode(BitMatrix image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException {
        BitMatrixReader bitMatrixReader = new BitMatrixReader(image);
        // The code below reads indices up to 143, so the reader has to return at least 144
        // codewords.
        byte[] codewordBytes = bitMatrixReader.readCodewords();

        // The first 20 codewords form their own block and must be corrected before the mode is
        // read from byte 0.
        correctBlock(codewordBytes, 0, 10, 10, 0);
        // Low four bits of the corrected first byte.
        int mode = codewordBytes[0] & 0xf;

        int dataLength;
        // Modes 2, 3 and 4 share one secondary-block layout; only mode 5 differs.
        switch (mode) {
            case 0x2:
            case 0x3:
            case 0x4: {
                // Both halves of codewords 20 to 143 are corrected; data ends at index 103.
                correctBlock(codewordBytes, 20, 84, 40, 1);
                correctBlock(codewordBytes, 20, 84, 40, 2);
                // 10 leading data bytes plus 84 from the interleaved block.
                dataLength = 94;
                break;
            }
            case 0x5: {
                // Mode 5 has 68 data and 56 error codewords, which gives 62 words per half, 28 of
                // them error words.
                correctBlock(codewordBytes, 20, 68, 56, 1);
                correctBlock(codewordBytes, 20, 68, 56, 2);
                // 10 leading data bytes plus 68 from the interleaved block.
                dataLength = 78;
                break;
            }
            default: {
                // Any other value in the low four bits is rejected before parsing.
                throw FormatException.getFormatInstance();
            }
        }

        // Example for mode 5: 10 bytes come from indices 0..9, then 68 from 20..87, 78 in all.
        byte[] dataBytes = new byte[dataLength];
        System.arraycopy(codewordBytes, 0, dataBytes, 0, 10);
        // Skips error codewords 10 to 19, so data from index 20 follows the first 10 bytes.
        System.arraycopy(codewordBytes, 20, dataBytes, 10, dataBytes.length - 10);
        // The parser gets the mode too, because modes 2 and 3 lay out their first bytes
        // differently from modes 4 and 5.
        return DecodedBitStreamParser.decode(dataBytes, mode);
    }
}
