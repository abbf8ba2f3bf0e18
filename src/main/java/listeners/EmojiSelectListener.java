/*
 * Single-method callback, so a lambda can receive the position and the emoji text.
 */
package listeners;

/**
 * Receives the cell a user tapped in an emoji or symbol sheet.
 */
public interface EmojiSelectListener {
    void insertEmoji(int position, String emoji);
}
