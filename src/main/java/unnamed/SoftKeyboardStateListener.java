/*
 * SoftKeyboardWatcher calls these once for each change of keyboard state.
 */
package unnamed;

/**
 * Hears the soft keyboard open and close.
 */
public interface SoftKeyboardStateListener {
    void onKeyboardOpened();

    void onKeyboardClosed();
}
