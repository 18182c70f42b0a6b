/*
 * Implementers get the source and target positions of a drag, or the position that was swiped.
 */
package unnamed;

/**
 * Hears a row dragged to another position (true when the move is taken) or swiped away.
 */
public interface ItemTouchCallbackListener {
    boolean onMove(int fromPosition, int toPosition);

    void onSwiped(int position);
}
