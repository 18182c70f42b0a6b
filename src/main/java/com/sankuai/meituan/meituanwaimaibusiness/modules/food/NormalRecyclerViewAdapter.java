/*
 * Backs the suggestion tag list. Callers replace the shown strings with setItems and the greyed
 * strings with setDisabledItems, and each call refreshes the whole list. Binding compares each
 * item with the disabled list by string equality and disables the views that match. Taps go
 * through an ItemClickListener created on each bind with the adapter and the position.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

/**
 * 建议文字标签列表的adapter，已使用的标签置灰
 */
public final class NormalRecyclerViewAdapter extends RecyclerView.Adapter {

    private final Context context;
    StringSelectListener listener;
    List<String> items = new ArrayList<>();
    private final LayoutInflater inflater;
    List<String> disabledItems = new ArrayList<>();

    public final void setListener(StringSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's list is copied, so later changes to it have no effect until setItems is called
     * again.
     */
    public final void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void setDisabledItems(List<String> list) {
        disabledItems.clear();
        disabledItems.addAll(list);
        notifyDataSetChanged();
    }

    public NormalRecyclerViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalRecyclerViewAdapter$NormalTextViewHolder viewHolder = (NormalRecyclerViewAdapter$NormalTextViewHolder) holder;
        final String item = items.get(position);
        //为文字标签设置点击事件
        viewHolder.mTextView.setOnClickListener(new ItemClickListener(this, position));
        boolean isDisable = false;
        // A linear scan on each bind; for example, 20 items and 5 disabled strings cost up to 100
        // comparisons per full refresh.
        for (String s : disabledItems) {
            if (s.equals(item)) {
                isDisable = true;
                break;
            }
        }
        if (isDisable) {
            // The click listener is still attached, but Android does not perform clicks on a
            // disabled view.
            viewHolder.mTextView.setEnabled(false);
            Logger.log("NormalRecyclerViewAdapter", "Enable = false," + item + "     position= " + position);
        } else {
            viewHolder.mTextView.setEnabled(true);
        }
        viewHolder.mTextView.setText(items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalRecyclerViewAdapter$NormalTextViewHolder(inflater.inflate(R.layout.suggest_attr_item, parent, false));
    }

}
