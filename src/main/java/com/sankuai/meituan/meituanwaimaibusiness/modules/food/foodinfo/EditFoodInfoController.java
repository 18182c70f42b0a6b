/*
 * Gets a food picture from the camera or the gallery and uploads it. The caller starts one of the
 * two pickers, then passes the activity result to uploadImage with the same request code.
 * readImage turns the camera's bitmap into JPEG bytes at quality 90, or copies the gallery item's
 * stream. The bytes go as base64 without line breaks in the pic form field of a POST to
 * api/product/uploadPic. Both the success and the error answers reach the FoodUploadCallback with
 * the id the caller gave, so separate uploads can be told apart.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUploadCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * A food's picture: taken with the camera or picked from the gallery, then uploaded to
 * api/product/uploadPic (the JPEG as base64 in pic).
 */
public final class EditFoodInfoController {
    /**
     * Request codes passed to startActivityForResult; uploadImage must get the same code back to
     * know which way to read the result.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    public static void getImageFromCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void getImageFromGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    /**
     * Uploads the picture an activity result brings (the camera's bitmap or the gallery's uri);
     * false when the result is no picture.
     */
    public static boolean uploadImage(Context context, int requestCode, Intent data, long id, FoodUploadCallback callback) {
        byte[] bytes;
        try {
            bytes = readImage(context, requestCode, data);
        } catch (IOException e) {
            // A read failure is reported through the callback as well as by returning false, so
            // the caller gets the message.
            callback.onError(e.getMessage(), id);
            return false;
        }
        // Null means no result data, or a result that doesn't fit the request code, for example
        // REQUEST_CAMERA without a Bitmap under data; nothing is sent then.
        if (bytes == null) {
            return false;
        }
        String pic = Base64.encodeToString(bytes, Base64.NO_WRAP);
        // Tagged with the context's string form, so all requests made from one screen share a tag.
        RequestManager.getInstance().sendRequest(new UploadRequest(pic, id, callback).setTag(context.toString()));
        return true;
    }

    private static byte[] readImage(Context context, int requestCode, Intent data) throws IOException {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The camera result carries a Bitmap in the data extra; it is compressed here, so the
        // uploaded bytes are always JPEG for this path.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            InputStream in = context.getContentResolver().openInputStream(data.getData());
            byte[] buffer = new byte[8192];
            // Copies 8192-byte chunks until read no longer returns a positive count, which marks
            // the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        } else {
            return null;
        }
        return out.toByteArray();
    }

    static final class UploadRequest extends StringRequest {
        final String pic;

        UploadRequest(String pic, final long id, final FoodUploadCallback callback) {
            // One Answer class serves as both the success and the error listener, and each
            // instance carries the caller's id.
            super(Method.POST, ApiHost.getBaseUrl() + "api/product/uploadPic", new Answer(id, callback), new Answer(id, callback));
            this.pic = pic;
            // Turns off Volley's cache for this request, so an answer is neither stored nor reused
            // from the cache.
            setShouldCache(false);
        }

        @Override
        protected Map<String, String> getParams() {
            // The pic field is sent together with the params that RequestManager.withCommonParams
            // adds.
            return RequestManager.withCommonParams(Collections.singletonMap("pic", pic));
        }
    }

    static final class Answer implements Response.Listener<String>, Response.ErrorListener {
        final long id;
        final FoodUploadCallback callback;

        Answer(long id, FoodUploadCallback callback) {
            this.id = id;
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            callback.onSuccess(response, id);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Falls back to a fixed message when the VolleyError has none, so the callback never
            // gets a null text here.
            callback.onError(error.getMessage() == null ? "图片上传失败" : error.getMessage(), id);
        }
    }
}
