/*
 * Shows one name field with save and delete buttons. When the food_category_id extra is present,
 * it loads that category through TagApi, fills the field and shows delete; otherwise it starts
 * from a blank tag with delete hidden. Both buttons end in onClick, which either sends
 * api/product/deleteTag with the held tag's id or validates the name and passes the tag to
 * TagApi.saveTag. mTag is the state shared between the load and the buttons, and one listener
 * closes the screen after either request succeeds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

/**
 * Creates a category, or renames or deletes the one named by the food_category_id extra.
 */
public class EditFoodCategoryActivity extends BaseBackActionBarActivity {
    EditText mEtName;
    /**
     * Starts blank for a new category and is replaced by the loaded tag in edit mode, so a later
     * save or delete carries that tag's id.
     */
    WmProductTagVo mTag = new WmProductTagVo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_food_category);
        mEtName = (EditText) findViewById(R.id.et_category_name);
        FoodUtil.applyMaxLength(mEtName, 1);
        mEtName.setOnFocusChangeListener(new CategoryNameFocusListener(this));
        findViewById(R.id.tv_category_save).setOnClickListener(new CategoryClickListener(this));
        View delete = findViewById(R.id.tv_category_delete);
        delete.setOnClickListener(new CategoryActionClickListener(this));
        // The presence of the extra alone picks the mode; its value is read only for the load,
        // with 0 as the fallback.
        boolean edit = getIntent().hasExtra("food_category_id");
        getSupportActionBar().setTitle(edit ? "编辑分类" : "新建分类");
        delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit) {
            TagApi.getTag(this, getIntent().getLongExtra("food_category_id", 0), new BaseListener<WmProductTagVo>(this) {
                @Override
                public void onSuccess(JsonResponse<WmProductTagVo> response) {
                    // The whole tag is swapped for the server's copy, so fields other than the
                    // name also travel back on save.
                    mTag = response.data;
                    mEtName.setText(mTag.name);
                }
            });
        }
    }

    final void onClick(View view) {
        // Shared by delete and save: the success toast is chosen by which button was clicked, and
        // both paths hide the progress shown before the request, whether it succeeds or fails.
        BaseListener<Object> done = new BaseListener<Object>(this) {
            @Override
            public void onSuccess(JsonResponse<Object> response) {
                hideProgress();
                showToast(view.getId() == R.id.tv_category_save ? "保存成功" : "删除成功");
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                super.onError(error);
            }
        };
        if (view.getId() == R.id.tv_category_delete) {
            showProgress("正在删除...");
            RequestManager.getInstance().sendRequest(new JsonRequest<Object>(ApiHost.getBaseUrl() + "api/product/deleteTag")
                    .addParam("tagId", String.valueOf(mTag.id)).setListener(done).setTag(toString()));
            return;
        }
        // Clearing focus fires the focus listener set in onCreate when the field held focus, so
        // that listener's check runs before the error is read below.
        mEtName.clearFocus();
        if (TextUtils.isEmpty(mEtName.getText()) || mEtName.getError() != null) {
            // Empty text gets the not-empty message; otherwise the existing error is set again so
            // it stays shown, and nothing is sent.
            mEtName.setError(TextUtils.isEmpty(mEtName.getText()) ? "不能为空" : mEtName.getError());
            return;
        }
        mTag.name = mEtName.getText().toString();
        showProgress("保存中..");
        TagApi.saveTag(this, mTag, done);
    }
}
