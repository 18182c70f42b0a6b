/*
 * Receives an upload's outcome in up to three kinds of call. Each call carries the id passed when
 * the upload started, so one callback can tell several uploads apart.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

/**
 * The answer to a food picture upload: the server's reply (its {code, msg, data:{url}} text) or
 * the error's message, with the id the upload was started for.
 */
public interface FoodUploadCallback {
    void onSuccess(String result, long id);

    void onError(String message, long id);

    void onProgress(float progress, long id);
}
