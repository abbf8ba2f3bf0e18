package app.barcode.maxicode;

import b9.a_2;
import b9.c_2;
import b9.e_2;
import b9.m_2;
import b9.o_2;
import b9.q_2;
import b9.r_2;
import b9.s_2;

import g9.b_2;

import java.util.Map;

import app.qrcode.QrDecoder;

/**
 * This implementation can detect and decode MaxiCodes in an image.
 */
public final class MaxiCodeReader implements o_2 {

    private static final s_2[] NO_POINTS = new s_2[0];

    private final QrDecoder decoder = new QrDecoder();

    @Override
    public void a() {
        // nothing to do
    }

    @Override
    public q_2 b(c_2 image, Map<e_2,?> hints) {

        b_2 bits = extractBitMatrix(image.a());
        g9.e_2 decoderResult = decoder.b(bits, hints);
        q_2 result = new q_2(decoderResult.h(),
                decoderResult.e(),
                NO_POINTS,
                a_2.MAXICODE);
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.h(r_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Samples a grid of 30 columns by 33 rows at module centres inside the enclosing rectangle,
     * with odd rows shifted half a module right. With width 300 and height 330, row 0 reads iy
     * top+5 and ix left+5, left+15 and so on. Row 1 starts at left+10.
     */
    private static b_2 extractBitMatrix(b_2 image) {
        int[] enclosingRectangle = image.g();
        // Without an enclosing rectangle there is nothing to sample, so this throws.
        if (enclosingRectangle == null) {
            throw m_2.a();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        b_2 bits = new b_2(30, 33);
        for (int y = 0; y < 33; y++) {
            int iy = top + (y * height + height / 2) / 33;
            for (int x = 0; x < 30; x++) {
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
                if (image.e(ix, iy)) {
                    bits.m(x, y);
                }
            }
        }
        return bits;
    }

}
