/*
 * Builds and shows the app's dialogs. The general showDialog drops any button whose label is empty
 * and only shows the dialog while the activity is alive, and the leave and rider dialogs reuse it.
 * Dialing goes through DialListener, which opens the phone dialer with the chosen number.
 * FinishActivityListener closes the screen behind a dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;

/**
 * The app's dialogs: plain alert dialogs, a two-button message dialog, progress dialogs, the
 * leave-without-saving question and the dialogs that dial a customer or a rider.
 */
public final class DialogUtil {
    /**
     * Creates the dialog but does not show it; the caller sets its content and shows it.
     */
    public static AlertDialog createDialog(Context context) {
        return new AlertDialog.Builder(context).create();
    }

    /**
     * Shows a message with up to two buttons; a button without text is left out, and one without
     * listener only closes the dialog.
     */
    public static AlertDialog showDialog(Activity activity, String title, String message, String positiveText,
                                         DialogInterface.OnClickListener positive, String negativeText,
                                         DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positive);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negative);
        }
        AlertDialog dialog = builder.create();
        // Showing a dialog for an activity that is finishing can fail, so it is only built in that
        // case. The built dialog is still returned, and the caller may not assume it is showing.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Non-cancelable, so back cannot close it; the caller must dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Because back does nothing, a caller that forgets to dismiss leaves the screen blocked.
        dialog.setCancelable(false);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = createProgressDialog(context, message);
        dialog.show();
        return dialog;
    }

    /** Asks whether to leave the screen without saving; yes closes it. */
    public static void showExitDialog(Activity activity) {
        // The cancel button has no listener, so it only closes the dialog. The leave button
        // finishes the activity.
        showDialog(activity, null, "\u4fee\u6539\u5c1a\u672a\u4fdd\u5b58\uff0c\u786e\u5b9a\u79bb\u5f00\u5417\uff1f", "\u79bb\u5f00",
                new FinishActivityListener(activity), "\u53d6\u6d88", null);
    }

    /** Lets the user pick which of the order's two phone numbers to dial. */
    public static void showCallDialog(final Context context, Order order) {
        // The item order matters: the index tapped picks from this same array in DialListener.
        final String[] phones = {order.customer_phone, order.bindedPhone};
        new AlertDialog.Builder(context).setTitle("\u62e8\u6253\u7535\u8bdd").setItems(phones, new DialListener(context, phones)).show();
    }

    /** Shows the rider of the order and dials the rider on confirm. */
    public static void showDispatcherDialog(Activity activity, Order order) {
        OrderLogistics.Dispatcher dispatcher = order.orderLogistics.dispatcher;
        String[] phone = {dispatcher.mobile};
        // With no mobile number the dial button is still shown, but its listener is null, so it
        // only closes the dialog.
        showDialog(activity, dispatcher.name, dispatcher.mobile, "\u62e8\u6253", TextUtils.isEmpty(dispatcher.mobile) ? null
                : new DialListener(activity, phone), "\u53d6\u6d88", null);
    }

    /**
     * Opens the dialer, not a direct call, so the user still confirms the call.
     */
    private static final class DialListener implements DialogInterface.OnClickListener {
        private final Context context;
        private final String[] phones;

        DialListener(Context context, String[] phones) {
            this.context = context;
            this.phones = phones;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A list item passes its index, while a dialog button passes a negative constant; the
            // positive button is -1, which maps to index 0. For example, the rider dialog's single
            // number is phones[0].
            String phone = phones[which < 0 ? 0 : which];
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starting an activity from a context that is not an Activity needs a new task, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Used as the leave button's listener. It finishes the activity that the dialog belongs to.
     */
    private static final class FinishActivityListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        FinishActivityListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
}
