/*
 * Shows a list of sub-attribute entries as removable tag chips in a flow layout. setData keeps the
 * caller's list, clears the old chips and inflates one chip per entry, labelled with its value
 * plus " ×". Each chip gets its own delete click listener. getSubAttrVos hands back the held list,
 * so callers can add to it and pass it to setData again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuSubAttrVo;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FoodAttrTagFlowLayout extends FlowLayout {
    /**
     * Holds the list last given to setData by reference, so it is shared with the caller; it is
     * null after setData(null).
     */
    List<WmProductSpuSubAttrVo> subAttrVos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public FoodAttrTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * Copies each entry's value in list order. The list must not be null, because the for-each
     * loop throws NullPointerException on null.
     */
    public static List<String> extractValues(final List<WmProductSpuSubAttrVo> list) {
        List<String> strings = new ArrayList<String>();
        for (WmProductSpuSubAttrVo wmProductSpuSubAttrVo : list) {
            strings.add(wmProductSpuSubAttrVo.value);
        }
        return strings;
    }

    public final List<WmProductSpuSubAttrVo> getSubAttrVos() {
        // On null a fresh empty list is returned but not stored, so additions to it only take
        // effect once that list is passed back to setData.
        if (subAttrVos == null)
            return new ArrayList<WmProductSpuSubAttrVo>();
        return subAttrVos;
    }

    public void setData(List<WmProductSpuSubAttrVo> subAttrVos) {
        // Old chips are removed first so that repeated calls never stack duplicates.
        removeAllViews();
        this.subAttrVos = subAttrVos;
        if (this.subAttrVos != null) {
            List<String> tagNames = extractValues(subAttrVos);
            for (int i = 0; i < tagNames.size(); i++) {
                // Inflating with a null parent means the item root's layout attributes are not
                // applied, and addView gives the chip default layout params.
                View child = inflater.inflate(R.layout.item_wm_atrribute_tag, null);
                TextView mTvDelete = (TextView) child.findViewById(R.id.tv_delete);
                // An entry with value "hot" shows as "hot ×"; a null value shows as "null ×".
                mTvDelete.setText(this.subAttrVos.get(i).value + " ×");

                child.setOnClickListener(new TagDeleteClickListener(this));
                addView(child);
            }
        }
    }
}
