/*
 * Implemented by a row holder that needs to know when its row is picked up (onDragStart) and
 * released (onDragEnd).
 */
package unnamed;

/**
 * A row holder told when a drag of its row starts and ends.
 */
public interface DragStateCallback {
    void onDragStart();

    void onDragEnd();
}
