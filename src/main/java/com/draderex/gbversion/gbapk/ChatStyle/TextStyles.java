/*
 * createStyles builds a fresh list on every call. range turns a run of code points into one glyph
 * string per letter or digit, and patch overwrites the entries that Unicode places outside that
 * run. split does the same job for a hand-listed alphabet.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import java.util.ArrayList;

import textstyle.TextStyle;

/**
 * The fancy-text styles in their default order: Unicode mathematical alphabets, enclosed letters
 * and a few combining-mark styles.
 */
public class TextStyles {

    public static ArrayList<TextStyle> createStyles() {
        ArrayList<TextStyle> styles = new ArrayList<>();
        // Example: range(0x1D400, 26) puts A at 0x1D400, B at 0x1D401 and so on; the digits run
        // from 0x1D7CE to 0x1D7D7.
        styles.add(new TextStyle("Bold", range(0x1D400, 26), range(0x1D41A, 26), range(0x1D7CE, 10), null));
        // Italic h lies outside its block, so index 7 is patched to U+210E.
        styles.add(new TextStyle("Italic", range(0x1D434, 26), patch(range(0x1D44E, 26), "h\u210E"), null, null));
        styles.add(new TextStyle("Bold Italic", range(0x1D468, 26), range(0x1D482, 26), null, null));
        styles.add(new TextStyle("Script", patch(range(0x1D49C, 26), "B\u212C", "E\u2130", "F\u2131", "H\u210B", "I\u2110", "L\u2112", "M\u2133", "R\u211B"),
                patch(range(0x1D4B6, 26), "e\u212F", "g\u210A", "o\u2134"), null, null));
        styles.add(new TextStyle("Bold Script", range(0x1D4D0, 26), range(0x1D4EA, 26), null, null));
        styles.add(new TextStyle("Fraktur", patch(range(0x1D504, 26), "C\u212D", "H\u210C", "I\u2111", "R\u211C", "Z\u2128"), range(0x1D51E, 26), null, null));
        styles.add(new TextStyle("Bold Fraktur", range(0x1D56C, 26), range(0x1D586, 26), null, null));
        styles.add(new TextStyle("Double Struck", patch(range(0x1D538, 26), "C\u2102", "H\u210D", "N\u2115", "P\u2119", "Q\u211A", "R\u211D", "Z\u2124"),
                range(0x1D552, 26), range(0x1D7D8, 10), null));
        styles.add(new TextStyle("Sans", range(0x1D5A0, 26), range(0x1D5BA, 26), range(0x1D7E2, 10), null));
        styles.add(new TextStyle("Sans Bold", range(0x1D5D4, 26), range(0x1D5EE, 26), range(0x1D7EC, 10), null));
        styles.add(new TextStyle("Sans Italic", range(0x1D608, 26), range(0x1D622, 26), null, null));
        styles.add(new TextStyle("Sans Bold Italic", range(0x1D63C, 26), range(0x1D656, 26), null, null));
        styles.add(new TextStyle("Monospace", range(0x1D670, 26), range(0x1D68A, 26), range(0x1D7F6, 10), null));
        styles.add(new TextStyle("Fullwidth", range(0xFF21, 26), range(0xFF41, 26), range(0xFF10, 10), null));
        // For digits 1 to 9 the glyph is 0x245F + d, so 1 maps to 0x2460; index 0 is then
        // overwritten with the circled zero.
        String[] circledDigits = range(0x245F, 10);
        circledDigits[0] = "\u24EA";
        styles.add(new TextStyle("Circled", range(0x24B6, 26), range(0x24D0, 26), circledDigits, null));
        // The same run is passed for both cases, so lower-case input maps to the same glyphs as
        // capitals.
        styles.add(new TextStyle("Negative Circled", range(0x1F150, 26), range(0x1F150, 26), null, null));
        styles.add(new TextStyle("Squared", range(0x1F130, 26), range(0x1F130, 26), null, null));
        styles.add(new TextStyle("Negative Squared", range(0x1F170, 26), range(0x1F170, 26), null, null));
        // Only the lower-case run is given; the other glyph arguments are null.
        styles.add(new TextStyle("Parenthesized", null, range(0x249C, 26), null, null));
        // Holds 26 entries in a to z order; the x entry is a plain ASCII x.
        String[] smallCaps = split("\u1D00\u0299\u1D04\u1D05\u1D07\uA730\u0262\u029C\u026A\u1D0A\u1D0B\u029F\u1D0D\u0274\u1D0F\u1D18\u01EB\u0280\uA731\u1D1B\u1D1C\u1D20\u1D21x\u028F\u1D22");
        styles.add(new TextStyle("Small Caps", smallCaps, smallCaps, null, null));
        // These four styles pass only the last argument, a single combining mark.
        styles.add(new TextStyle("Strikethrough", null, null, null, "\u0336"));
        styles.add(new TextStyle("Underline", null, null, null, "\u0332"));
        styles.add(new TextStyle("Double Underline", null, null, null, "\u0333"));
        styles.add(new TextStyle("Slash", null, null, null, "\u0338"));
        return styles;
    }

    /**
     * Character.toChars yields a surrogate pair above 0xFFFF, so many entries are two chars long.
     */
    private static String[] range(int first, int count) {
        String[] glyphs = new String[count];
        for (int i = 0; i < count; i++) {
            glyphs[i] = new String(Character.toChars(first + i));
        }
        return glyphs;
    }

    /**
     * Fills the holes of a mathematical alphabet: each fix is the letter followed by the glyph
     * Unicode has for it elsewhere.
     */
    private static String[] patch(String[] glyphs, String... fixes) {
        for (String fix : fixes) {
            char letter = fix.charAt(0);
            // The index comes from the lower-cased letter, so 'B' and 'b' both hit index 1. The
            // rest of the fix string replaces that entry, and the array is changed in place.
            glyphs[Character.toLowerCase(letter) - 'a'] = fix.substring(1);
        }
        return glyphs;
    }

    private static String[] split(String letters) {
        String[] glyphs = new String[letters.length()];
        for (int i = 0; i < glyphs.length; i++) {
            // Each glyph is one char, so this only fits letters inside the Basic Multilingual
            // Plane.
            glyphs[i] = String.valueOf(letters.charAt(i));
        }
        return glyphs;
    }
}
