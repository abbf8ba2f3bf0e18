/*
 * Single-method callback interface, so a lambda can serve as the listener.
 */
package listener;

/**
 * Told which grid tile was tapped: its position in the shown list and its type ("image", "video"
 * or "all").
 */
public interface ItemClickListener {
    void onItemClick(int position, String type);
}
