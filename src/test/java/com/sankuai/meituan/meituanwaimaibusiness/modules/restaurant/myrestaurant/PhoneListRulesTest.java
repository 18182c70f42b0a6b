/*
 * Checks phone list rules without the server. valid() runs PhoneListAdapter.validatePhones on a
 * list of numbers, and a refusal is read back from the latest toast. The second test enters edit
 * mode, changes a number, backs out and declines to save, then checks that the number and the mode
 * are restored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhoneListRulesTest {
    /**
     * The list is copied into an ArrayList because Arrays.asList is fixed-size; the adapter gets a
     * list it can grow or shrink.
     */
    private static boolean valid(String... phones) {
        return new PhoneListAdapter(RuntimeEnvironment.getApplication(), 0, new ArrayList<>(Arrays.asList(phones))).validatePhones();
    }

    // numbers are digits only: a mobile of 11 starting with 1, or a line of 10 to 12 starting with 0 or 4; one at least
    @Test
    public void phoneListValidation() {
        // Empty entries are passed over when another number is present. 4008123123 passes as a
        // 10-digit line starting with 4.
        assertTrue(valid("13912345678", "", "01064701234", "4008123123"));
        assertFalse(valid("010-64701234"));
        assertEquals("电话号码只能包含数字", ShadowToast.getTextOfLatestToast());
        // The first has only 10 digits after a leading 1, the second 13 digits. Both are refused
        // with the same toast, which is checked once after the second.
        assertFalse(valid("1391234567"));
        assertFalse(valid("0101234567890"));
        assertEquals("请输入正确的手机或座机号码（座机需加区号）", ShadowToast.getTextOfLatestToast());
        // Nothing filled in at all fails with its own message.
        assertFalse(valid("", ""));
        assertEquals("请您至少填写一个餐厅电话", ShadowToast.getTextOfLatestToast());
    }

    // leaving edit mode without saving puts the numbers back
    @Test
    public void leavingWithoutSavingRevertsTheEdits() {
        RestaurantPhoneListActivity activity = Robolectric.buildActivity(RestaurantPhoneListActivity.class,
                new Intent().putStringArrayListExtra("phonelist", new ArrayList<>(Arrays.asList("01064701234")))).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        ListView list = (ListView) activity.findViewById(R.id.et_phones);
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_phone_value)).setText("13912345678");
        activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the choice to leave without saving.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's queued work so the revert has taken effect before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01064701234", activity.mAdapter.getPhone(0));
        assertEquals(RestaurantPhoneListActivity.MODE_NORMAL, activity.mAdapter.mode);
    }
}
