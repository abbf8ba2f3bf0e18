/*
 * Holds one string, set by the constructor and only read back through getText.
 */
package models;

/**
 * One ready-made text design shown by StyleAdapter.
 */
public class StyleItem {
    private String text;

    public StyleItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
