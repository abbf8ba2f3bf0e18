/*
 * Builds ten-glyph digit styles when the class loads, from code-point runs, fixed strings and
 * keycap sequences. fontChars refers to the same array as digitStyles, so a change through either
 * name shows in both. fontNames is sized from the table, so adding a row also adds its name.
 */
package com.draderex.gbversion.gbapk.ChatStyle.utils;

/**
 * Styled forms of the digits 0-9. Row r of digitStyles holds the ten glyphs of style r; fontNames
 * gives each row its number (the number-style list uses it as the row id).
 */
public class FontStyles {

    public static String[][] digitStyles = {
            range(0x1D7CE),                     // bold
            range(0x1D7D8),                     // double-struck
            range(0x1D7E2),                     // sans-serif
            range(0x1D7EC),                     // sans-serif bold
            range(0x1D7F6),                     // monospace
            range(0xFF10),                      // fullwidth
            withZero("\u24EA", 0x2460),         // circled
            withZero("\u24FF", 0x2776),         // negative circled
            withZero("\uD83C\uDD0B", 0x2780),   // dingbat circled sans-serif
            withZero("\uD83C\uDD0C", 0x278A),   // dingbat negative circled sans-serif
            {"\u2070", "\u00B9", "\u00B2", "\u00B3", "\u2074", "\u2075", "\u2076", "\u2077", "\u2078", "\u2079"}, // superscript
            range(0x2080),                      // subscript
            withZero("\uD83C\uDD00", 0x2488),   // digit full stop
            withZero("(0)", 0x2474),   // parenthesized
            keycaps()                           // keycap
    };

    /**
     * The same array object as digitStyles, not a copy.
     */
    public static String[][] fontChars = digitStyles;

    /**
     * Static fields are set up in order, so digitStyles is already built when its length is read
     * here.
     */
    public static String[] fontNames = names(digitStyles.length);

    /**
     * Ten consecutive code points starting at zero. For example, range(0x2080) gives 0x2080
     * through 0x2089 for digits 0 to 9. Code points above 0xFFFF, such as 0x1D7CE, become two-char
     * surrogate pairs through Character.toChars.
     */
    private static String[] range(int zero) {
        String[] digits = new String[10];
        for (int d = 0; d < 10; d++) {
            digits[d] = new String(Character.toChars(zero + d));
        }
        return digits;
    }

    /**
     * For styles whose 0 does not sit just before 1: digit 0 is the given string, and digit d from
     * 1 to 9 is code point one + d - 1. For example, withZero(z, 0x2460) puts 0x2460 at index 1
     * and 0x2468 at index 9.
     */
    private static String[] withZero(String zero, int one) {
        String[] digits = new String[10];
        digits[0] = zero;
        for (int d = 1; d < 10; d++) {
            digits[d] = new String(Character.toChars(one + d - 1));
        }
        return digits;
    }

    private static String[] keycaps() {
        String[] digits = new String[10];
        for (int d = 0; d < 10; d++) {
            // The digit character followed by the two suffix characters, so each entry is three
            // chars long; for example, 5 gives "5" plus the suffix.
            digits[d] = d + "\uFE0F\u20E3";
        }
        return digits;
    }

    private static String[] names(int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // The names start at 1: row 0 is "1", and the 15 rows above get "1" through "15".
            names[i] = String.valueOf(i + 1);
        }
        return names;
    }
}
