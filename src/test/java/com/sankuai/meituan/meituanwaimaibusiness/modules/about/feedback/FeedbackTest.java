/*
 * Drives the feedback screens end to end against the StandInRunner's server. It covers sending
 * feedback with a camera picture, reading it in the list, chatting and previewing a picture, the
 * sender's submit checks and picture cap, and network diagnosis opened from the sender. Each test
 * logs an account in first and keeps the server's feedbacks array, which shows what the screens
 * sent. Each later screen is built from the intent the previous one started, via next.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;

import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;
import com.sankuai.meituan.waimai.networkdiagnostic.library.view.NetworkDiagnosticActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.FeedbackPic;
import unnamed.FeedbackPicAdapter;
import unnamed.LogConfig;
import unnamed.CodeLog;
import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class FeedbackTest {
    /**
     * Read after requests to see what the app sent; it holds one feedback before any test sends.
     */
    private JsonArray feedbacks;

    @Before
    public void logIn() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
        feedbacks = StandInRunner.server().store.list("feedbacks");
    }

    /**
     * Takes the activity the given one last started, checks its class and builds it from that
     * intent, so extras set by the app reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the four feedback categories are loaded as children of the container before the
     * sender is used.
     */
    private static FeedbackSenderActivity openSender() throws InterruptedException {
        FeedbackSenderActivity sender = Robolectric.buildActivity(FeedbackSenderActivity.class, new Intent()).setup().get();
        ViewGroup chips = (ViewGroup) sender.findViewById(R.id.container);
        StandInRunner.waitFor(() -> chips.getChildCount() == 4);
        return sender;
    }

    /**
     * Writes a four-byte file to the temp directory and returns its path for addPic.
     */
    private static String picture(String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getAbsolutePath();
    }

    // J50: send with a camera picture, the list, the chat with its reply, the image preview
    @Test
    public void sendsFeedbackWithAPictureThenReadsTheReplyAndAnswers() throws Exception {
        FeedbackSenderActivity sender = openSender();
        // Once the new-feedback marker shows, the third category is picked; the sent feedback
        // later carries it as 打印问题.
        StandInRunner.waitFor(() -> sender.findViewById(R.id.iv_new_feedback).getVisibility() == View.VISIBLE);
        ((ViewGroup) sender.findViewById(R.id.container)).getChildAt(2).performClick();
        sender.mEtFeedbackInput.getText().append("小票上的字太小");
        ((EditText) sender.findViewById(R.id.et_feedback_phone)).setText("13800138001");

        GridView grid = (GridView) sender.findViewById(R.id.gv_pic);
        // Clicking the first grid cell while no picture is added opens the picture popup.
        grid.performItemClick(grid, 0, 0);
        assertTrue(sender.mFeedbackPicPopupWindow.isShowing());
        sender.mFeedbackPicPopupWindow.getContentView().findViewById(R.id.camera_button).performClick();
        Intent camera = shadowOf(sender).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is expected to write to the EXTRA_OUTPUT path, so the test writes the picture
        // there itself before returning RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(sender).receiveResult(camera, Activity.RESULT_OK, null);
        FeedbackPic pic = (FeedbackPic) sender.mFeedbackPicAdapter.getItem(0);
        // The upload is asynchronous; the picture's url is set once it succeeds.
        StandInRunner.waitFor(() -> pic.url != null);
        assertEquals("/9j/2Q==", StandInRunner.server().store.find("feedbackPics", "picId", "2").get("pic").getAsString());

        sender.findViewById(R.id.tv_submit).performClick();
        StandInRunner.waitFor(sender::isFinishing);
        // Index 1 is the new feedback, placed after the one already in the store.
        JsonObject sent = feedbacks.get(1).getAsJsonObject();
        assertEquals("打印问题", sent.get("category").getAsString());
        assertEquals(pic.url, sent.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("pics").get(0).getAsString());

        // Drops any activity start still queued from the submit, so next sees the one the
        // my-feedback click starts.
        shadowOf(sender).getNextStartedActivity();
        sender.findViewById(R.id.fl_my_feedback).performClick();
        FeedbackListActivity list = next(sender, FeedbackListActivity.class);
        StandInRunner.waitFor(() -> list.mFeedbackListAdapter.getCount() == 2);
        ListView items = (ListView) list.findViewById(R.id.lv_feedback);
        // Position 1 in the list is store element 0, the older feedback, because the chat opened
        // from it is the one whose unread flag and messages change below.
        assertEquals("打印问题  有新回复", ((TextView) items.getAdapter().getView(1, null, items).findViewById(android.R.id.text1)).getText().toString());
        items.performItemClick(items, 1, 1);

        FeedbackChatActivity chat = next(list, FeedbackChatActivity.class);
        ViewGroup messages = (ViewGroup) chat.findViewById(R.id.ll_messages);
        // There are three message views: clicking the second opens the picture preview, and the
        // third is the reply starting with 客服.
        StandInRunner.waitFor(() -> messages.getChildCount() == 3);
        // Opening the chat clears the feedback's unread flag on the server.
        assertFalse(feedbacks.get(0).getAsJsonObject().get("unread").getAsBoolean());
        assertTrue(((TextView) messages.getChildAt(2)).getText().toString().startsWith("客服"));
        messages.getChildAt(1).performClick();
        NetImagePreviewActivity preview = next(chat, NetImagePreviewActivity.class);
        assertEquals("http://p0.service.example/feedback/1.jpg", ((NetworkImageView) preview.findViewById(R.id.image)).getImageURL());
        preview.findViewById(R.id.img_back).performClick();
        assertTrue(preview.isFinishing());

        chat.findViewById(R.id.btn_reply).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedback_content_edit)).setText("重新选择后好了，谢谢");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer adds a fourth message view and a third message to the stored feedback.
        StandInRunner.waitFor(() -> messages.getChildCount() == 4);
        assertEquals(3, feedbacks.get(0).getAsJsonObject().getAsJsonArray("messages").size());
    }

    // BusinessPreviewClickListener's checks; addPic's four-picture cap; a failed upload leaves the grid
    @Test
    public void submitNeedsACategoryTextUpTo140APhoneAndUploadedPicturesOfAtMostFour() throws Exception {
        FeedbackSenderActivity sender = openSender();
        View submit = sender.findViewById(R.id.tv_submit);
        // The checks run in order: category, content, length, phone, then pictures. Each answers
        // with its own toast and stops there.
        submit.performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) sender.findViewById(R.id.container)).getChildAt(0).performClick();
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // 141 characters is one over the limit; deleting one character below leaves exactly 140,
        // which passes.
        sender.mEtFeedbackInput.getText().append(new String(new char[141]).replace('\0', '字'));
        submit.performClick();
        assertEquals("反馈内容不能超过140字", ShadowToast.getTextOfLatestToast());
        sender.mEtFeedbackInput.getText().delete(0, 1);
        ((EditText) sender.findViewById(R.id.et_feedback_phone)).setText("1380013800");
        // A ten-digit phone number is rejected; the eleven digits set next pass.
        submit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) sender.findViewById(R.id.et_feedback_phone)).setText("13800138001");

        // A path with no file: its upload fails, submit is refused while the upload is pending,
        // and afterwards the grid holds one cell again.
        sender.addPic(new File(System.getProperty("java.io.tmpdir"), "no-such-picture.jpg").getAbsolutePath());
        submit.performClick();
        assertEquals("图片正在上传，请稍候", ShadowToast.getTextOfLatestToast());
        StandInRunner.waitFor(() -> "图片上传失败，请重新添加".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sender.mFeedbackPicAdapter.getCount());

        // After four pictures every cell is a picture, so the add slot disappears at the cap of
        // four.
        for (int i = 0; i < 4; i++) {
            sender.addPic(picture("feedback" + i + ".jpg"));
        }
        assertEquals(4, sender.mFeedbackPicAdapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(FeedbackPicAdapter.TYPE_PIC, ((FeedbackPic) sender.mFeedbackPicAdapter.getItem(i)).type);
        }
        // No submit passed its checks, so the store still holds only the feedback it started with.
        assertEquals(1, feedbacks.size());
    }

    // J51: network diagnosis from the feedback screen, with the account and its store, pings the API host (the stand-in) and the others;
    // the code log is set up as the app's start would, then flushed
    @Test
    public void networkDiagnosisPingsTheAppsHosts() throws Exception {
        CodeLog.init(RuntimeEnvironment.getApplication(), new LogConfig() {
            @Override
            public String getAppKey() {
                return "";
            }

            @Override
            public String getAppId() {
                return "";
            }
        });
        FeedbackSenderActivity sender = openSender();
        sender.findViewById(R.id.text_network_dignose).performClick();
        NetworkDiagnosticActivity diagnosis = next(sender, NetworkDiagnosticActivity.class);
        // The diagnosis screen's content holds a scroll container whose first child is the result
        // text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) diagnosis.findViewById(android.R.id.content)).getChildAt(0);
        TextView result = (TextView) scroll.getChildAt(0);
        // Diagnosis runs asynchronously, and the text is complete once it ends with 诊断完成 and a
        // newline.
        StandInRunner.waitFor(() -> result.getText().toString().endsWith("诊断完成\n"));
        String lines = result.getText().toString();
        // The first line carries the logged-in account and its store id, 2001001, as passed to
        // logIn.
        assertTrue(lines, lines.startsWith("诊断信息: {\"accID\":\"10001\",\"wmPoiId\":\"2001001\""));
        assertTrue(lines, lines.contains("ping-127.0.0.1: 127.0.0.1 可达"));
        assertTrue(lines, lines.contains("ping-i.service.example: 无法解析域名"));
        assertTrue(lines, lines.contains("ping-support-test.reviews.example: "));
    }
}
