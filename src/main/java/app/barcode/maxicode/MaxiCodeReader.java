/*
 * Reads a MaxiCode from a binarized image by treating the whole dark region as the symbol, with no
 * finder-pattern search. `decode` gets the black matrix, resamples the region's bounding box into
 * a 30-by-33 module grid and passes that grid to the decoder. The decoder's text and raw bytes
 * become a `Result` with no corner points. The decoder's error-correction level is attached as
 * metadata when it reports one.
 */
package app.barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.Map;

import app.qrcode.MaxiCodeDecoder;

/**
 * This implementation can detect and decode MaxiCodes in an image.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * One shared empty array, since this reader never locates the symbol's corners.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public void reset() {
        // nothing to do
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        // Throws NotFoundException when the image has no dark pixel at all.
        BitMatrix bits = extractBitMatrix(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    private static BitMatrix extractBitMatrix(BitMatrix image) throws NotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // A null rectangle means no dark pixel was found, so there is nothing to sample.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // Each of the 33 rows holds 30 modules; every module is read from one pixel near its cell
        // centre.
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Centre of row y: with top 0 and height 330, row 0 reads pixel row 5 and row 1 reads
            // row 15.
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // Odd rows move half a module right to follow the staggered hexagon rows: with
                // left 0 and width 300, x=0 reads column 5 in row 0 but column 10 in row 1.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
