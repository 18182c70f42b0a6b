/*
 * Registers itself as a global layout listener when built. On each layout it measures how much of
 * the root view lies below the visible window frame, and it reports only changes between open and
 * closed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard opens or closes over a view: the keyboard counts as
 * open while it hides more than 100dp of the view's window.
 */
public final class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private SoftKeyboardStateListener listener;
    /**
     * Starts false, so a first layout with the keyboard shut reports nothing.
     */
    private boolean open;

    public SoftKeyboardWatcher(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int hidden = view.getRootView().getHeight() - visible.bottom;
        // The 100dp threshold in pixels: at density 3 it is 300, so a root height of 1920 with a
        // visible bottom of 1100 hides 820 and counts as open.
        boolean nowOpen = hidden > 100 * view.getResources().getDisplayMetrics().density;
        if (nowOpen != open) {
            open = nowOpen;
            if (listener != null) {
                if (open) {
                    listener.onKeyboardOpened();
                } else {
                    listener.onKeyboardClosed();
                }
            }
        }
    }
}
