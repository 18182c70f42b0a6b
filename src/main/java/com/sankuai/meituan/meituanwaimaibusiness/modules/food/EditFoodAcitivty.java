/*
 * Edits one WmProductSpuVo, mSpuVo, which is the single source of the form's data. bindView copies
 * it into the text fields and bindOtherView into the category, specs, attributes and picture. The
 * spec and attribute screens, the spec view's delete callback and the save click all write back
 * into it. onCreate makes sure mSpuVo exists and has at least one sku before anything reads it,
 * then wires the listeners and binds the form. Saving validates the fields, copies the texts into
 * mSpuVo and sends it through SpuApi.saveSpu.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.EditFoodInfoController;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSkuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuAttrVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.DataChangeListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodAttributeShowView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodForamtShowView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

/**
 * Adds (edit_food_type 1, from food_tag or a scanned food_spu) or edits (2, food_spu) a food: name,
 * category, picture, specs, attributes, description, unit, least count and, for retail, barcode.
 */
public class EditFoodAcitivty extends BaseBackActionBarActivity implements DataChangeListener {
    /**
     * Request codes for the spec and attribute screens; any other code that comes back is treated
     * as a picture result.
     */
    private static final int REQUEST_FORMAT = 10;
    private static final int REQUEST_ATTR = 11;

    EditText mEdFoodName;
    EditText mEdFoodDesc;
    EditText mEdFoodUnit;
    EditText mEdFoodMiniCount;
    EditText mEdUpcCode;
    TextView mTvTag;
    TextView mTvSaveBack;
    NetworkImageView mImgUpload;
    ScrollView mScroller;
    FoodForamtShowView mFormatView;
    FoodAttributeShowView mAttrView;
    /**
     * onCreate makes this non-null with at least one sku, which bindView and the save check read
     * at index 0.
     */
    WmProductSpuVo mSpuVo;
    List<WmProductTagVo> mTaglist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_food);
        mScroller = (ScrollView) findViewById(R.id.sv_edit_food);
        mImgUpload = (NetworkImageView) findViewById(R.id.img_upload);
        mImgUpload.setDefaultImageResId(R.drawable.ic_food_no_pic);
        mEdFoodName = (EditText) findViewById(R.id.ed_food_name);
        mEdFoodDesc = (EditText) findViewById(R.id.ed_food_desc);
        mEdFoodUnit = (EditText) findViewById(R.id.ed_food_unit);
        mEdFoodMiniCount = (EditText) findViewById(R.id.ed_food_mini_count);
        mEdUpcCode = (EditText) findViewById(R.id.ed_food_upc_code);
        mTvTag = (TextView) findViewById(R.id.tv_food_tag);
        mTvSaveBack = (TextView) findViewById(R.id.tv_save_back);
        mFormatView = (FoodForamtShowView) findViewById(R.id.format_show_view);
        mAttrView = (FoodAttributeShowView) findViewById(R.id.attr_show_view);
        TextView delete = (TextView) findViewById(R.id.tv_delete_food);

        // Any value other than 2, including a missing extra, means adding a new food.
        boolean edit = getIntent().getIntExtra("edit_food_type", 1) == 2;
        getSupportActionBar().setTitle(edit ? "编辑商品" : "新建商品");
        delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The barcode row shows only for retail stores. The field still exists, and save reads it
        // only when it is non-empty.
        findViewById(R.id.ll_food_upc).setVisibility(PoiDeliveryUtils.isRetail() ? View.VISIBLE : View.GONE);
        mSpuVo = getIntent().getParcelableExtra("food_spu");
        // An edit passes in the whole food. Otherwise a blank one is made, and a passed category,
        // if any, is preselected; setTag ignores null.
        if (mSpuVo == null) {
            mSpuVo = new WmProductSpuVo();
            setTag((WmProductTagVo) getIntent().getParcelableExtra("food_tag"));
        }
        // Ensures there is one sku, because bindView and onClick read index 0 without checking.
        if (mSpuVo.wmProductSkuVos == null || mSpuVo.wmProductSkuVos.isEmpty()) {
            mSpuVo.wmProductSkuVos = new ArrayList<>();
            mSpuVo.wmProductSkuVos.add(new WmProductSkuVo());
        }

        // The second argument is a FoodUtil rule number for each field. The same numbers are
        // passed to validateText on save and must match these.
        FoodUtil.applyMaxLength(mEdFoodName, 3);
        FoodUtil.applyMaxLength(mEdFoodDesc, 4);
        FoodUtil.applyMaxLength(mEdFoodUnit, 5);
        FoodUtil.applyMaxLength(mEdFoodMiniCount, 10);
        mEdFoodName.setOnFocusChangeListener(new NameFocusListener(this));
        mEdFoodDesc.setOnFocusChangeListener(new DescFocusChangeListener(this));
        mEdFoodDesc.setOnTouchListener(new TagTouchInterceptListener(this));
        mEdFoodUnit.setOnFocusChangeListener(new UnitFocusChangeListener(this));
        mEdFoodMiniCount.setOnFocusChangeListener(new MiniCountFocusChangeListener(this));
        mEdUpcCode.setOnFocusChangeListener(new UpcCodeFocusListener(this, mEdUpcCode));
        mTvTag.setOnClickListener(new ChooseTagClickListener(this));
        mImgUpload.setOnClickListener(new UploadClickListener(this));
        findViewById(R.id.tv_edit_format).setOnClickListener(new EditFormatClickListener(this));
        findViewById(R.id.tv_edit_attr).setOnClickListener(new AttrClickListener(this));
        mTvSaveBack.setOnClickListener(new ViewClickListener(this));
        delete.setOnClickListener(new ActionClickListener(this));
        mFormatView.setDeleteItemListener(this);
        bindView();
        // Posted to the scroll view's queue, so it runs after the current layout pass.
        mScroller.post(new ScrollToTopRunnable(this));
    }

    private void setTag(WmProductTagVo tag) {
        if (tag == null) {
            return;
        }
        // A tag with a parent is a second-level category: the parent becomes tagId and the tag
        // itself becomes secondTagId. Example: parent 5 "Drinks" with tag 12 "Tea" gives tagId 5
        // and secondTagId 12.
        if (tag.parentId > 0) {
            mSpuVo.tagId = tag.parentId;
            mSpuVo.tagName = tag.parentName;
            mSpuVo.secondTagId = tag.id;
            mSpuVo.secondTagName = tag.name;
        } else {
            // A top-level tag leaves the second-level fields as they were.
            mSpuVo.tagId = tag.id;
            mSpuVo.tagName = tag.name;
        }
    }

    final void bindView() {
        mEdFoodName.setText(mSpuVo.name);
        mEdFoodDesc.setText(mSpuVo.description);
        mEdFoodUnit.setText(mSpuVo.unit);
        mEdFoodMiniCount.setText(String.valueOf(mSpuVo.minOrderCount));
        // The barcode lives only on the first sku.
        mEdUpcCode.setText(mSpuVo.wmProductSkuVos.get(0).upcCode);
        bindOtherView(mSpuVo);
    }

    final void bindOtherView(WmProductSpuVo spuVo) {
        // Shows "first>second" when a second-level category is set, otherwise only the first.
        // Example: Drinks>Tea.
        mTvTag.setText(TextUtils.isEmpty(spuVo.secondTagName) ? spuVo.tagName : spuVo.tagName + ">" + spuVo.secondTagName);
        mFormatView.setData(spuVo.wmProductSkuVos);
        mAttrView.setData(spuVo.wmProductSpuAttrVos);
        // Only the first picture is shown. Without one, the image view keeps what it had, starting
        // with the default set in onCreate.
        if (spuVo.wmProductPicVos != null && !spuVo.wmProductPicVos.isEmpty()) {
            mImgUpload.setImageUrl(spuVo.wmProductPicVos.get(0).picLargeUrl, ImageLoaders.getImageLoader());
        }
    }

    final void setCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    final void showChooseTagDialog() {
        // The reply with the tag list is handled by TagListCallback, not here.
        TagApi.getAllTag(this, -1, 0, new TagListCallback(this));
    }

    final void onClickUpload() {
        // Item 0 takes a photo and item 1 picks from the album; ImageSourceChoiceListener receives
        // the chosen index.
        new AlertDialog.Builder(this).setTitle(R.string.food_choose_image).setItems(new String[]{"用手机拍照", "从相册选取"}, new ImageSourceChoiceListener(this))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
    }

    final void onClickFomat() {
        Intent intent = new Intent(this, EditFoodFormatActivity.class);
        // Wrapped in an ArrayList so it goes as a Serializable extra; the edited list comes back
        // the same way in onActivityResult.
        intent.putExtra("food_format_list", new ArrayList<>(mSpuVo.wmProductSkuVos));
        startActivityForResult(intent, REQUEST_FORMAT);
    }

    final void onClickAttr() {
        Intent intent = new Intent(this, EditFoodAttributesActivity.class);
        // With no attributes yet, the extra is left out.
        if (mSpuVo.wmProductSpuAttrVos != null) {
            intent.putParcelableArrayListExtra(EditFoodAttributesActivity.FOOD_ATTRIBUTES_LIST, new ArrayList<>(mSpuVo.wmProductSpuAttrVos));
        }
        startActivityForResult(intent, REQUEST_ATTR);
    }

    /**
     * The delete button: the food goes to the recycle bin once the user confirms.
     */
    final void onClickAction(View view) {
        // A one-item list is built up front and handed to the positive button's listener.
        ArrayList<WmProductSpuVo> list = new ArrayList<>();
        list.add(mSpuVo);
        new AlertDialog.Builder(this).setTitle(R.string.food_delete_title).setMessage("删除后可在回收站恢复")
                .setPositiveButton("删除", new SaveConfirmListener(this, list)).setNegativeButton("取消", new DismissDialogListener(this)).show();
    }

    /**
     * The save button: checks every field against its rule, then saves the food and goes back.
     */
    final void onClick(View view) {
        // Clearing focus first fires the fields' focus listeners, so whatever they do when a field
        // is left happens before the checks.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
        // An empty name gets an error here, which the getError check below also catches.
        if (TextUtils.isEmpty(mEdFoodName.getText())) {
            mEdFoodName.setError("不能为空");
        }
        // Uses the non-short-circuit &, so every field is validated and can show its own error,
        // not just the first bad one.
        boolean valid = FoodUtil.validateText(mEdFoodName, 3) & FoodUtil.validateText(mEdFoodDesc, 4)
                & FoodUtil.validateText(mEdFoodUnit, 5) & FoodUtil.validateText(mEdFoodMiniCount, 10);
        // The getError check catches the empty name even if validateText returned true for it.
        if (!valid || mEdFoodName.getError() != null) {
            ToastUtil.show(this, "请检查输入的商品信息");
            return;
        }
        // A category id of 0 or less means none is chosen.
        if (mSpuVo.tagId <= 0) {
            ToastUtil.show(this, "请选择分类");
            return;
        }
        // Only the first sku's price is checked; a value below 0 counts as unset.
        if (mSpuVo.wmProductSkuVos.get(0).price < 0) {
            ToastUtil.show(this, "请填写规格价格");
            return;
        }
        mSpuVo.name = mEdFoodName.getText().toString();
        mSpuVo.description = mEdFoodDesc.getText().toString();
        mSpuVo.unit = mEdFoodUnit.getText().toString();
        // An empty least count defaults to 1; any other text is parsed with Integer.parseInt.
        mSpuVo.minOrderCount = TextUtils.isEmpty(mEdFoodMiniCount.getText()) ? 1 : Integer.parseInt(mEdFoodMiniCount.getText().toString());
        // An empty barcode field leaves the sku's existing code as it is.
        if (!TextUtils.isEmpty(mEdUpcCode.getText())) {
            mSpuVo.wmProductSkuVos.get(0).upcCode = mEdUpcCode.getText().toString();
        }
        showProgress("正在保存...");
        SpuApi.saveSpu(this, mSpuVo, new FoodSaveListener(this));
    }

    @Override
    public void onDataChanged() {
        // Called by mFormatView after one of its items is deleted (registered in onCreate); mSpuVo
        // takes the view's current list.
        mSpuVo.wmProductSkuVos = mFormatView.getSkus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        // The save item in the menu is a second way to save, through SaveMenuItemClickListener.
        menu.findItem(R.id.save).setOnMenuItemClickListener(new SaveMenuItemClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing, for all three kinds of request.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_FORMAT) {
            mSpuVo.wmProductSkuVos = (List<WmProductSkuVo>) data.getSerializableExtra("food_format_list");
        } else if (requestCode == REQUEST_ATTR) {
            mSpuVo.wmProductSpuAttrVos = (List<WmProductSpuAttrVo>) data.getSerializableExtra(EditFoodAttributesActivity.FOOD_ATTRIBUTES_LIST);
        } else {
            // Any other request code is taken to be a camera or album result and handed to
            // EditFoodInfoController.uploadImage with the food's id.
            showProgress("正在上传图片...");
            if (!EditFoodInfoController.uploadImage(this, requestCode, data, mSpuVo.id, new PicUploadListener(this))) {
                // A false return means no upload started, so the progress is hidden here.
                hideProgress();
            }
            // Skips bindOtherView below, which only the spec and attribute results need.
            return;
        }
        // Redraws the category, specs, attributes and picture from mSpuVo but not the text fields,
        // so typed text is kept.
        bindOtherView(mSpuVo);
    }
}
