/*
 * Shows a dialog-styled activity where the user picks a first-level category and saves it as the
 * parent of a tag passed in the intent. onCreate reads the tag list and the tag from the extras,
 * sizes the window and list, and fills the adapter. CategorySelectListener records each pick in
 * selectedTag. The positive button copies the pick's id into the tag's parentId and saves it
 * through TagApi; on success the activity finishes with RESULT_OK. The negative button just
 * finishes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategoryFirstDialogAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.DividerItemDecoration;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.MaxHightRecyclerView;

import java.util.ArrayList;

import unnamed.DisplayUtils;

public class ExFoodCategoryChoseDialog extends Activity {
    @InjectView(R.id.rl_category)
    MaxHightRecyclerView rlCategory;
    @InjectView(R.id.tv_positive)
    TextView tvPositive;
    @InjectView(R.id.tv_negative)
    TextView tvNegative;
    ArrayList<WmProductTagVo> productTagList;//一级分类列表
    /**
     * Null until CategorySelectListener reports a pick; the positive button refuses to save while
     * it is null.
     */
    WmProductTagVo selectedTag;
    ExFoodCategoryFirstDialogAdapter adapter;
    /**
     * The tag being re-parented, read from the "product_tag" extra; it stays null when the intent
     * has no extras.
     */
    private WmProductTagVo initialTag;
    @OnClick({R.id.tv_negative,R.id.tv_positive})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_negative:
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                finish();
                break;
            case R.id.tv_positive:

                //保存分类
                if(selectedTag == null){
                    Toast.makeText(this, "请选择一项一级分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a tag from the intent there is nothing to save, so the click is ignored
                // without a message.
                if (initialTag == null) {
                    return;
                }
                // parentId is set on this object before the request is sent and is not restored if
                // the save fails.
                initialTag.parentId = selectedTag.id;
                TagApi.saveTag(this, initialTag, new BaseListener(this) {
                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        Toast.makeText(ExFoodCategoryChoseDialog.this, "保存分类失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JsonResponse jsonResponse) {
                        super.onSuccess(jsonResponse);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_food_category_chose_dialog);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.width= DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(this, 60);
        getWindow().setAttributes(params);
        ButterKnife.inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productTagList = bundle.getParcelableArrayList("product_tag_list");
            initialTag = bundle.getParcelable("product_tag");
        }
        int height=DisplayUtils.getScreenHeight(this)- DisplayUtils.dip2px(this,200);
        rlCategory.setListViewHeight(height);
        adapter=new ExFoodCategoryFirstDialogAdapter(this, initialTag, null);
        rlCategory.setLayoutManager(new LinearLayoutManager(this));
        rlCategory.addItemDecoration(new DividerItemDecoration(this, 1,4,getResources().getColor(R.color.line)));
        rlCategory.setAdapter(adapter);
        // The adapter is already attached, so notifyDataSetChanged is needed to show the tags; a
        // missing extra gives an empty list instead of null.
        adapter.tags = productTagList == null ? new ArrayList<WmProductTagVo>() : productTagList;
        adapter.notifyDataSetChanged();
        // The listener is set last, after the adapter and tvPositive exist, because a pick updates
        // both.
        adapter.setListener(new CategorySelectListener(this));
    }

}
