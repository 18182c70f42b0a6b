/*
 * Header bar for a list, with two display states driven by an int status. The constructor inflates
 * the layout into itself, looks up the action text, the title and the select-all checkbox, wires
 * their click listeners and then calls setStatus(1). setStatus(2) shows the checkbox and 完成, with
 * the title 全选. Any other value hides the checkbox and shows 编辑 with the stored title. setTitle
 * changes the stored title and the visible text at once.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.ResourceFormatter;

/**
 * Food list header with status shifiting.
 *
 */
public class FoodEditHeader extends LinearLayout {
    /**
     * Last value passed to setStatus; 2 selects the checkbox state and any other value selects the
     * default state.
     */
    int status;
    private String title = ResourceFormatter.format("%1$s列表", 0);
    public TextView actionText;
    private TextView titleText;
    CheckBox selectAllBox;
    StatusChangeValidator statusListener;

    public FoodEditHeader(Context context) {
        this(context, null);
    }

    public FoodEditHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because the findViewById lookups below find nothing until the
        // layout is attached.
        LayoutInflater.from(context).inflate(R.layout.food_edit_header, this);
        // Fills the header with an opaque ARGB background color.
        this.setBackgroundColor(0xFFEAEAEA);
        actionText = (TextView) findViewById(R.id.action_text);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(ResourceFormatter.format("%1$s列表", 0));
        selectAllBox = (CheckBox) findViewById(R.id.cb_select_all);
        selectAllBox.setVisibility(GONE);
        // Replaces the formatted text set a few lines above with the title field.
        titleText.setText(title);
        StatusClickListener statusClick = new StatusClickListener(this);
        actionText.setOnClickListener(statusClick);
        selectAllBox.setOnClickListener(new CheckedClickListener(this));
        // Runs last because it touches all three views found above.
        setStatus(1);
    }

    //用于选择事件用
    public void setChecked(boolean checked) {
        // Returns early when the box already matches, leaving it untouched.
        if (selectAllBox.isChecked() == checked) {
            return;
        }
        selectAllBox.setChecked(checked);
    }

    public void setStatus(int status) {
        this.status = status;
        // Every status change clears the select-all box.
        selectAllBox.setChecked(false);
        if (status == 2) {
            actionText.setText("完成");
            actionText.setTextColor(0xFFFF6900);
            titleText.setText("全选");
            selectAllBox.setVisibility(VISIBLE);
        } else {
            actionText.setText("编辑");
            actionText.setTextColor(0xFF507DAF);
            titleText.setText(title);
            selectAllBox.setVisibility(GONE);
        }
    }

    public void setStatusListener(StatusChangeValidator statusListener) {
        this.statusListener = statusListener;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            // In status 2 this replaces 全选 until the next setStatus restores the stored title.
            titleText.setText(this.title);
        }
    }
}
