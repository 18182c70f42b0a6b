/*
 * Extends EmptyView by appending a button below its image and texts. The button forwards clicks to
 * the EmptyViewAction that was set, and does nothing until one is set.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * The empty view of a menu without categories, with a button that adds one.
 */
public class EmptyCategoryView extends EmptyView implements View.OnClickListener {
    private final Button addButton;
    /**
     * Null until set. Clicks are ignored while it is null.
     */
    private EmptyViewAction addCategoryListener;

    public EmptyCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton = new Button(context);
        addButton.setText("新建分类");
        addButton.setTextColor(Color.WHITE);
        addButton.setBackgroundColor(0xFF2E7D32);
        addButton.setOnClickListener(this);
        // Added after EmptyView's children, so the button sits last in the vertical layout.
        addView(addButton);
    }

    public void setAddCategoryBtnVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        addButton.setVisibility(visibility);
    }

    public void setOnAddCategoryListener(EmptyViewAction listener) {
        addCategoryListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (addCategoryListener != null) {
            addCategoryListener.onAction();
        }
    }
}
