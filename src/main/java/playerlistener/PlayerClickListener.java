package playerlistener;

/**
 * Told when the user closes a floating player.
 */
public interface PlayerClickListener {
    void onClose();
}
