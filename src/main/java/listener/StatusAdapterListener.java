package listener;

/**
 * The screen that hosts a StatusAdapter list.
 */
public interface StatusAdapterListener {
}
