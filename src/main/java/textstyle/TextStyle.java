/*
 * Converts text one char at a time, copying anything the tables don't cover. equals and hashCode
 * look only at the name, so two styles with one name are equal whatever their tables.
 */
package textstyle;

/**
 * One fancy-text style: replacement glyphs for A-Z, a-z and 0-9 (a null table leaves those
 * characters as typed) and an optional combining mark put after every letter or digit. A style is
 * known by its name, which also gives its stable hash (the saved list order is keyed by it).
 */
public class TextStyle {
    private final String name;
    private final String[] upper;
    private final String[] lower;
    private final String[] digits;
    private final String mark;

    public TextStyle(String name, String[] upper, String[] lower, String[] digits, String mark) {
        this.name = name;
        this.upper = upper;
        this.lower = lower;
        this.digits = digits;
        this.mark = mark;
    }

    public String apply(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String glyph = null;
            // Tables are indexed by offset from the range start, so 'C' reads upper[2] and '7'
            // reads digits[7]. A table must hold 26, 26 or 10 entries, and a null entry keeps the
            // typed char.
            if (c >= 'A' && c <= 'Z' && upper != null) {
                glyph = upper[c - 'A'];
            } else if (c >= 'a' && c <= 'z' && lower != null) {
                glyph = lower[c - 'a'];
            } else if (c >= '0' && c <= '9' && digits != null) {
                glyph = digits[c - '0'];
            }
            sb.append(glyph != null ? glyph : String.valueOf(c));
            // Uses Character.isLetterOrDigit, so letters with no table such as 'é' get the mark
            // too, while spaces do not: "a b" with mark m gives glyph, m, space, glyph, m.
            if (mark != null && Character.isLetterOrDigit(c)) {
                sb.append(mark);
            }
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextStyle && ((TextStyle) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
