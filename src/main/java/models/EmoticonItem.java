/*
 * Pairs an int id with text. equals and hashCode use only the id, so hash sets and maps treat
 * items with equal ids as one, even when their text differs.
 */
package models;

/**
 * One emoticon row: a stable id and its text. Two items are equal when their ids match, so an
 * item read back from the favourite store matches the one built by the emoticon list.
 */
public class EmoticonItem {
    private int id;
    private String text;

    public EmoticonItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmoticonItem && ((EmoticonItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
