/*
 * Edits a list of product attributes, with one inflated row per WmProductSpuAttrVo. Each row has a
 * name input, a tag input, an add-tag image and a FoodAttrTagFlowLayout of existing tags. setData
 * rebuilds all rows and wires focus, text and click listeners that receive this view and the row's
 * holder. addTag moves the typed text into the row's tag layout. collectAttrVos depends on setData
 * having built the rows: it walks the child rows in step with the held list and writes the current
 * name and tags back into those same objects.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuAttrVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuSubAttrVo;

import java.util.ArrayList;
import java.util.List;

public class FoodAttributeView extends LinearLayout {

    /**
     * Shared by reference with the caller of setData; collectAttrVos mutates its elements in
     * place.
     */
    List<WmProductSpuAttrVo> attrVos = new ArrayList<WmProductSpuAttrVo>();
    private LayoutInflater inflater;
    OnAttributeChangeListener focusListener;
    /**
     * Replaced on each addTag call by the values of the row being edited, so it reflects only the
     * last row touched.
     */
    List<String> tagNames = new ArrayList<String>();

    public FoodAttributeView(Context context) {
        super(context);
        initInflater();
    }

    public FoodAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    public FoodAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflater();
    }

    // Adds the typed tag unless it is empty, already present, or the list holds 10 tags
    static void addTag(FoodAttributeView view, FoodAttributeView$ViewHolder foodAttributeViewHolder) {
        String tag = foodAttributeViewHolder.mEdAttrTag.getText().toString();
        // If the layout holds null, this is a new empty list, and it becomes the layout's list
        // through setData below.
        List<WmProductSpuSubAttrVo> subAttrVos = foodAttributeViewHolder.mFlTags.getSubAttrVos();
        view.tagNames = FoodAttrTagFlowLayout.extractValues(subAttrVos);
        // With tags a and b already shown, typing b changes nothing, while typing c appends it and
        // redraws the chips. The match is exact and case-sensitive, and the tenth tag is the last
        // one accepted.
        if (!TextUtils.isEmpty(tag) && !view.tagNames.contains(tag) && subAttrVos.size() < 10) {
            view.tagNames.add(tag);
            subAttrVos.add(new WmProductSpuSubAttrVo(tag));
            foodAttributeViewHolder.mFlTags.setData(subAttrVos);
        }
    }

    private void initInflater() {
        inflater = LayoutInflater.from(getContext());
    }

    public final List<WmProductSpuAttrVo> collectAttrVos() {
        List<WmProductSpuAttrVo> list = new ArrayList<>();
        // setData adds one child per entry in list order, so child i pairs with attrVos.get(i).
        for (int i = 0; i < getChildCount(); i++) {
            // Null entries are left out of the returned list.
            if (attrVos.get(i) != null) {
                View child = getChildAt(i);
                WmProductSpuAttrVo attr = attrVos.get(i);
                FoodAttributeView$ViewHolder foodAttributeViewHolder = new FoodAttributeView$ViewHolder(child);

                // Overwrites the stored object's fields, so the caller's list also sees the edits.
                attr.name = foodAttributeViewHolder.mEdAttrName.getText().toString();
                attr.wmProductSpuSubAttrVos = foodAttributeViewHolder.mFlTags.getSubAttrVos();
                list.add(attr);
            }
        }
        return list;
    }

    public void setData(List<WmProductSpuAttrVo> attrVos) {
        this.attrVos = attrVos;
        // Old rows go first so that rows never duplicate across calls.
        removeAllViews();
        if (this.attrVos != null) {
            for (int i = 0; i < this.attrVos.size(); i++) {
                View child = inflater.inflate(R.layout.item_wm_food_add_attribute, null);

                WmProductSpuAttrVo attrVo = this.attrVos.get(i);

                FoodAttributeView$ViewHolder foodAttributeViewHolder = new FoodAttributeView$ViewHolder(child);
                foodAttributeViewHolder.mTvAttrNum.setText("属性" + (i + 1));
                // Read before the name is set, so it holds the inflated row's initial text; it is
                // passed to the tag focus listener.
                String lastAttname = foodAttributeViewHolder.mEdAttrName.getText().toString();
                FoodUtil.applyMaxLength(foodAttributeViewHolder.mEdAttrName, 6);
                foodAttributeViewHolder.mEdAttrName.setText(attrVo.name);
                foodAttributeViewHolder.mEdAttrName.setOnFocusChangeListener(new AttrNameFocusListener(this, foodAttributeViewHolder));

                // Hands the entry's own tag list to the flow layout, so tags that addTag adds
                // later land in that same list.
                foodAttributeViewHolder.mFlTags.setData(attrVo.wmProductSpuSubAttrVos);
                foodAttributeViewHolder.mEdAttrTag.setOnFocusChangeListener(
                        new AttrTagFocusListener(this, foodAttributeViewHolder, lastAttname));
                foodAttributeViewHolder.mEdAttrTag.addTextChangedListener(
                        new AttrTagTextWatcher(this, foodAttributeViewHolder));
                // The add-tag image starts disabled on every rebuilt row.
                foodAttributeViewHolder.mImgAddTag.setEnabled(false);
                foodAttributeViewHolder.mImgAddTag.setOnClickListener(new AddTagClickListener(this, foodAttributeViewHolder));

                // The index is captured at build time; rows are renumbered only by another
                // setData.
                foodAttributeViewHolder.mTvDelete.setOnClickListener(new AttributeSpecDeleteClickListener(this, i));
                addView(child);
            }
        }
    }

    public void setFocusListener(OnAttributeChangeListener focusListener) {
        this.focusListener = focusListener;
    }

}
