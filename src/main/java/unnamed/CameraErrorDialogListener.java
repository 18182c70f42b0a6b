/*
 * Closes the scan screen whether the user presses the notice's button or dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The camera error notice of a scan screen: its button or cancelling it closes the screen.
 */
public final class CameraErrorDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public CameraErrorDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
