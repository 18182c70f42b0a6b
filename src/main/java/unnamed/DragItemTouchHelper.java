/*
 * Connects an ItemTouchHelper to an ItemTouchCallbackListener for vertical reordering only. A drag
 * never starts from a long press; the caller has to start it for a row. Each move is passed to the
 * listener as two adapter positions. Row holders that implement DragStateCallback are told when a
 * drag starts and when the row settles.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Reorders a list's rows by dragging them up and down, once startDrag is called for a row; the
 * listener makes the move, and rows that are DragStateCallbacks hear the drag start and end.
 */
public class DragItemTouchHelper extends ItemTouchHelper {
    public DragItemTouchHelper(ItemTouchCallbackListener listener) {
        super(new DragCallback(listener));
    }

    static final class DragCallback extends ItemTouchHelper.Callback {
        private final ItemTouchCallbackListener listener;

        DragCallback(ItemTouchCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Only up and down drags, and no swipe directions, so rows cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Turns off long-press drag, so a drag starts only when startDrag is called for a row.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // The listener's return value decides whether the helper treats the move as done. The
            // listener must update the adapter itself.
            return listener.onMove(from.getAdapterPosition(), to.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            listener.onSwiped(holder.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            // Calls super first so the helper's own selection handling happens. Only the drag
            // state counts; the idle state is handled in clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder instanceof DragStateCallback) {
                ((DragStateCallback) holder).onDragStart();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Called after the drop animation ends, so onDragEnd comes once the row has settled.
            super.clearView(recyclerView, holder);
            if (holder instanceof DragStateCallback) {
                ((DragStateCallback) holder).onDragEnd();
            }
        }
    }
}
