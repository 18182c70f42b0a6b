/*
 * Does all the file and network work for one FeedbackPic on its own thread. It reads or shrinks
 * the file, form-encodes it together with RequestManager's common parameters, POSTs it with
 * HttpURLConnection and parses the JSON reply. Whatever happens, the run ends by sending one
 * message that carries the same FeedbackPic, so the main thread can update the grid.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FeedbackPic;
import unnamed.Logger;

/**
 * Uploads one feedback picture (api/feedback/v2/pic/upload, the picture in Base64 as "pic"); one
 * over MAX_PIC_SIZE is first made smaller as a JPEG. The picture gets its address, and the handler
 * hears 0 on success, 1 on failure.
 */
final class UploadPicThread extends Thread {
    final FeedbackSenderActivity activity;
    final FeedbackPic pic;

    UploadPicThread(FeedbackSenderActivity activity, FeedbackPic pic) {
        this.activity = activity;
        this.pic = pic;
    }

    @Override
    public void run() {
        // Starts as failure. Only a reply with code 0 and a data.url changes it, so any exception
        // leaves it at 1.
        int what = 1;
        try {
            // NO_WRAP keeps the Base64 text on one line. The map returned by
            // RequestManager.withCommonParams is what actually gets sent.
            Map<String, String> params = RequestManager.withCommonParams(Collections.singletonMap("pic", Base64.encodeToString(picture(), Base64.NO_WRAP)));
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Joins key=value pairs with '&', each side URL-encoded as UTF-8; the first pair
                // gets no '&' because the builder is still empty. Example: {pic=ab+c} becomes
                // pic=ab%2Bc.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiHost.getBaseUrl() + "api/feedback/v2/pic/upload").openConnection();
            // With setDoOutput(true), HttpURLConnection sends the body as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body is written and the stream closed before getInputStream, which completes the
            // request and waits for the reply.
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // An error status of 400 or above makes getInputStream throw, which lands in the catch
            // and reports failure.
            JSONObject envelope = new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
            // A missing code counts as 1, which means failure. A code of 0 without data.url throws
            // JSONException and is also a failure.
            if (envelope.optInt("code", 1) == 0) {
                pic.url = envelope.getJSONObject("data").getString("url");
                what = 0;
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the message below is still sent.
            Logger.error("UploadPicThread", String.valueOf(e));
        }
        // The FeedbackPic itself goes in msg.obj; the handler matches it by identity to remove it
        // after a failure.
        activity.mHandler.obtainMessage(what, pic).sendToTarget();
    }

    private byte[] picture() throws IOException {
        // The original bytes are used as they are when they are already at or under MAX_PIC_SIZE.
        byte[] bytes = read(new FileInputStream(new File(pic.path)));
        // Tries sample sizes 2, 4, 8 and 16 in turn until the result fits. Each pass decodes the
        // file at 1/sample of its width and height and re-encodes it. If even 16 is too big, the
        // last JPEG is returned anyway. Example: a file three times the limit is first decoded at
        // half size, which is about a quarter of the pixels.
        for (int sample = 2; bytes.length > FeedbackSenderActivity.MAX_PIC_SIZE && sample <= 16; sample *= 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(pic.path, options);
            // decodeFile returns null for a file it cannot decode. The loop then stops with the
            // current bytes, which are the original ones if no pass has succeeded yet.
            if (bitmap == null) {
                break;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The output is always JPEG at quality 80, even for a PNG source, so the uploaded
            // format can differ from the file's.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            bytes = out.toByteArray();
        }
        return bytes;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1 at the end of the stream; with a non-empty buffer, read
        // never returns 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Closes the stream after a full read, so neither caller closes it.
        in.close();
        return out.toByteArray();
    }
}
