/*
 * Walks the text one char at a time, appending each char and then, for non-whitespace, random
 * marks from the up, middle and down pools in that order. The marks follow the char, so they
 * combine with it.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import java.util.Random;

/**
 * Builds "glitch" (Zalgo) text: after each visible character it stacks combining marks that draw
 * above, through and below it.
 */
public class GlitchTextGenerator {
    private static final char[] UP = {
            '\u030D', '\u030E', '\u0304', '\u0305', '\u033F', '\u0311', '\u0306', '\u0310', '\u0352', '\u0357',
            '\u0351', '\u0307', '\u0308', '\u030A', '\u0342', '\u0343', '\u0344', '\u034A', '\u034B', '\u034C',
            '\u0303', '\u0302', '\u030C', '\u0350', '\u0300', '\u0301', '\u030B', '\u030F', '\u0312', '\u0313',
            '\u0314', '\u033D', '\u0309', '\u0363', '\u0364', '\u0365', '\u0366', '\u0367', '\u0368', '\u0369',
            '\u036A', '\u036B', '\u036C', '\u036D', '\u036E', '\u036F', '\u033E', '\u035B', '\u0346', '\u031A'};
    private static final char[] MIDDLE = {
            '\u0315', '\u031B', '\u0340', '\u0341', '\u0358', '\u0321', '\u0322', '\u0327', '\u0328', '\u0334',
            '\u0335', '\u0336', '\u034F', '\u035C', '\u035D', '\u035E', '\u035F', '\u0360', '\u0362', '\u0338',
            '\u0337', '\u0361', '\u0489'};
    private static final char[] DOWN = {
            '\u0316', '\u0317', '\u0318', '\u0319', '\u031C', '\u031D', '\u031E', '\u031F', '\u0320', '\u0324',
            '\u0325', '\u0326', '\u0329', '\u032A', '\u032B', '\u032C', '\u032D', '\u032E', '\u032F', '\u0330',
            '\u0331', '\u0332', '\u0333', '\u0339', '\u033A', '\u033B', '\u033C', '\u0345', '\u0347', '\u0348',
            '\u0349', '\u034D', '\u034E', '\u0353', '\u0354', '\u0355', '\u0356', '\u0359', '\u035A', '\u0323'};

    /**
     * One shared generator, so repeated calls with the same text give different results.
     */
    private static final Random RANDOM = new Random();

    /**
     * up, middle and down are the number of marks added in each direction per character; 0 adds
     * none. Whitespace is kept as typed.
     */
    public static String generate(String text, int up, int middle, int down) {
        // Example: generate("ab", 1, 0, 2) gives a plus three marks, then b plus three marks,
        // eight chars in all.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c);
            // Whitespace gets no marks, so words stay apart and no marks pile onto spaces.
            if (Character.isWhitespace(c)) {
                continue;
            }
            addMarks(sb, UP, up);
            addMarks(sb, MIDDLE, middle);
            addMarks(sb, DOWN, down);
        }
        return sb.toString();
    }

    /**
     * A count of 0 or less adds nothing; each mark is drawn independently, so the same mark can
     * repeat.
     */
    private static void addMarks(StringBuilder sb, char[] marks, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(marks[RANDOM.nextInt(marks.length)]);
        }
    }
}
