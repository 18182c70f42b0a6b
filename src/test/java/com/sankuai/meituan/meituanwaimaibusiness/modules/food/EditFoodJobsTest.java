/*
 * Runs the food editor and the barcode scanner through their chains of activities, checking field
 * errors, toasts and the data saved to the server. FoodStandIn.next opens the activity the
 * previous screen started. receive passes a child screen's result back to its parent, because the
 * shadowed activities do not return results on their own. frame draws a real EAN-13 barcode into a
 * camera preview buffer, and scan feeds that buffer to the scanner, so decoding goes through the
 * app's own preview callback. Saved state is read back with FoodStandIn.ask.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.ask;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.menu;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.next;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodStandIn.rows;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.ValidArg;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan.ScanErrorResultActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan.ScanFoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodFormatView;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class EditFoodJobsTest {
    /**
     * Delivers the child's result code and result intent to the parent's result handler. The
     * child's own intent serves as the request, so it must be the intent the parent started.
     */
    private static void receive(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /**
     * Sets the name and the current price in the row-th spec row of the view; that row must
     * already exist, which is why a second row is added before row 1 is filled.
     */
    private static void spec(FoodFormatView view, int row, String name, String price) {
        View spec = view.getChildAt(row);
        ((EditText) spec.findViewById(R.id.ed_food_format)).setText(name);
        ((EditText) spec.findViewById(R.id.tv_food_current_price)).setText(price);
    }

    // J37: a new food with two specs, an attribute and a picture; the least count is checked against its ValidArg rule first
    @Test
    public void newFoodIsSavedWithSpecsAttributesAndPictureAfterItsRulesPass() throws Exception {
        FoodStandIn.logIn(2001001, 0);
        FoodActivity foods = Robolectric.buildActivity(FoodActivity.class).setup().get();
        // Waits for both the food list and the stored ValidArg rules, since the least-count check
        // in the editor depends on those rules being loaded.
        waitFor(() -> rows((RecyclerView) foods.findViewById(R.id.list_food)).contains("宫保鸡丁")
                && !PreferenceStore.getInstance().getList(ValidArg.class).isEmpty());
        foods.findViewById(R.id.btnNewFood).performClick();
        EditFoodAcitivty editor = next(foods, EditFoodAcitivty.class);
        // A new food opens with the category tag 热销菜品 and a default picture bitmap already set.
        assertEquals("热销菜品", ((TextView) editor.findViewById(R.id.tv_food_tag)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img_upload)).getDrawable()).getBitmap());
        ((EditText) editor.findViewById(R.id.ed_food_name)).setText("酸辣土豆丝");
        EditText least = (EditText) editor.findViewById(R.id.ed_food_mini_count);
        // 0 is outside the 1 to 99 range, so saving sets an error on the field and the editor
        // stays open.
        least.setText("0");
        editor.findViewById(R.id.tv_save_back).performClick();
        assertEquals("最少购买数量为1到99", least.getError().toString());
        assertFalse(editor.isFinishing());
        least.setText("2");

        editor.findViewById(R.id.tv_edit_format).performClick();
        EditFoodFormatActivity format = next(editor, EditFoodFormatActivity.class);
        FoodFormatView specs = (FoodFormatView) format.findViewById(R.id.food_format_view);
        // "." is given as both the price and the box price, so each field gets its own format
        // error, and the assertion joins the two errors with a space.
        spec(specs, 0, "小份", ".");
        EditText boxPrice = (EditText) specs.getChildAt(0).findViewById(R.id.ed_food_pack_price);
        boxPrice.setText(".");
        menu(format, R.id.save);
        assertEquals("格式不正确 格式不正确", ((EditText) specs.getChildAt(0).findViewById(R.id.tv_food_current_price)).getError() + " " + boxPrice.getError());
        assertFalse(format.isFinishing());
        boxPrice.setText("1");
        spec(specs, 0, "小份", "12");
        format.findViewById(R.id.tv_add_attr).performClick();
        // Two rows named 小份 are refused with a toast; renaming row 1 to 大份 lets the save go
        // through.
        spec(specs, 1, "小份", "18");
        menu(format, R.id.save);
        assertEquals("规格名称不能重复", ShadowToast.getTextOfLatestToast());
        spec(specs, 1, "大份", "18");
        menu(format, R.id.save);
        // The specs are handed back to the editor before the next screen opens, so the final save
        // includes them.
        receive(editor, format);

        editor.findViewById(R.id.tv_edit_attr).performClick();
        EditFoodAttributesActivity attributes = next(editor, EditFoodAttributesActivity.class);
        View attribute = ((android.view.ViewGroup) attributes.findViewById(R.id.ll_food_attribute_view)).getChildAt(0);
        ((EditText) attribute.findViewById(R.id.ed_attr_name)).setText("辣度");
        ((EditText) attribute.findViewById(R.id.ed_attr_tag)).setText("微辣");
        // The add button turns the typed tag 微辣 into a tag of the 辣度 attribute before the
        // attributes are saved.
        attribute.findViewById(R.id.img_add_tag).performClick();
        menu(attributes, R.id.save_attribute);
        receive(editor, attributes);

        editor.findViewById(R.id.img_upload).performClick();
        // Item 1 of the picture-source dialog starts an activity, and that activity is answered
        // below with a content URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/1");
        // Registers three bytes behind the URI, so the editor can read the picked picture through
        // the content resolver and upload it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        editor.findViewById(R.id.tv_save_back).performClick();
        waitFor(editor::isFinishing);
        // The saved food is read back from category 301 with sellStatus -1. The pattern checks the
        // fields in the order the server returns them: minOrderCount 2, then 小份 before 大份, then
        // the attribute, the picture path and the name.
        String saved = ask("api/product/getSpuInTag", "tagId", "301", "sellStatus", "-1").toString();
        assertTrue(saved, saved.matches(".*\"minOrderCount\":2.*小份.*大份.*辣度.*微辣.*/pic/1\\.jpg.*\"name\":\"酸辣土豆丝\".*"));
    }

    /**
     * Builds a 640 by 480 preview frame in NV21 size, which is 640*480*3/2 = 460800 bytes, filled
     * white with 255. The 400 by 200 barcode goes into the luminance plane at an offset of 120
     * across and 140 down, which centres it: (640-400)/2 = 120 and (480-200)/2 = 140. The largest
     * index written is 339*640+519 = 217479, which stays inside the 307200-byte luminance plane;
     * the chroma bytes are left at 255.
     */
    private static byte[] frame(String code) throws Exception {
        BitMatrix barcode = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 400, 200);
        byte[] yuv = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 400; x++) {
                yuv[(y + 140) * 640 + x + 120] = (byte) (barcode.get(x, y) ? 0 : 255);
            }
        }
        return yuv;
    }

    /**
     * Calls surfaceCreated by hand with the holder of the preview view, so that
     * getCameraManager().getCamera() has a camera to receive the frame.
     */
    private static ScanFoodActivity scan(Activity from, String code) throws Exception {
        ScanFoodActivity scan = next(from, ScanFoodActivity.class);
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.capture_preview)).getHolder());
        // With a null code no frame is sent, and the scanner waits for the code to be typed in by
        // hand.
        if (code != null) {
            shadowOf(scan.getCameraManager().getCamera()).invokePreviewCallback(frame(code));
        }
        return scan;
    }

    // J38: a scanned code of the product library opens the editor (0), one of the store's foods (3) or an unknown typed code (4) the error screen
    @Test
    public void scannedOrTypedBarcodeOpensTheEditorOrTheErrorScreen() throws Exception {
        FoodStandIn.logIn(2001002, 1);
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ExFoodActivity foods = Robolectric.buildActivity(ExFoodActivity.class).setup().get();
        waitFor(() -> rows((RecyclerView) foods.findViewById(R.id.list_food)).contains("酸菜鱼"));

        foods.findViewById(R.id.btn_scan_click).performClick();
        // A code found in the product library finishes the scanner and starts the editor, with a
        // food_spu extra that carries the name and both category names.
        ScanFoodActivity found = scan(foods, "6925303721039");
        waitFor(found::isFinishing);
        Intent edit = shadowOf(found).getNextStartedActivity();
        WmProductSpuVo spu = edit.getParcelableExtra("food_spu");
        assertEquals("冰红茶500ml 招牌推荐>镇店之宝", spu.name + " " + spu.tagName + ">" + spu.secondTagName);

        foods.findViewById(R.id.btn_scan_click).performClick();
        // A code that belongs to one of the store's own foods leads to ScanErrorResultActivity,
        // whose title says the product already exists.
        ScanFoodActivity known = scan(foods, "6901234567892");
        waitFor(known::isFinishing);
        Activity exists = next(known, ScanErrorResultActivity.class);
        assertEquals("商品已存在", ((TextView) exists.findViewById(R.id.error_title)).getText().toString());

        foods.findViewById(R.id.btn_scan_click).performClick();
        ScanFoodActivity typed = scan(foods, null);
        typed.findViewById(R.id.manual_input).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_upc_code)).setText("1234567890128");
        input.findViewById(R.id.submit_btn).performClick();
        waitFor(typed::isFinishing);
        // The tips text of the input dialog is read after the scanner has finished and still holds
        // the not-in-library message.
        assertEquals("商品库中没有该条形码的商品", ((TextView) input.findViewById(R.id.tips)).getText().toString());
        Activity unknown = next(typed, ScanErrorResultActivity.class);
        // The error screen shows its title and, beside it, the code that was typed in.
        assertEquals("未查询到商品 1234567890128", ((TextView) unknown.findViewById(R.id.error_title)).getText() + " "
                + ((TextView) unknown.findViewById(R.id.upc_code)).getText());
    }
}
