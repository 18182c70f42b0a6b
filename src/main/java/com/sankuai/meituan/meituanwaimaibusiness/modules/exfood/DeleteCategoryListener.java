/*
 * Handles the server reply to a category delete. On success it shows a short "deleted
 * successfully" toast and finishes the edit screen, which it reaches through the confirm
 * listener's activity. Errors get only the base listener's handling.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

class DeleteCategoryListener extends BaseListener {
  final DeleteTagConfirmListener listener;

  DeleteCategoryListener(DeleteTagConfirmListener listener, Context context) {
    super(context);
    this.listener = listener;
  }

  @Override public void onError(VolleyError volleyError) {
    super.onError(volleyError);
  }

  @Override public void onSuccess(JsonResponse response) {
    super.onSuccess(response);
    Toast.makeText(listener.activity, "删除成功!", Toast.LENGTH_SHORT).show();
    listener.activity.finish();
  }
}
