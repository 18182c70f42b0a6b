/*
 * Shows the feedbacks list that FeedbackListActivity fills and refreshes. Rows use the platform
 * two-line item: the category, with a note when a reply is unread, on top, and the time and
 * content below.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean.Feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's feedback threads, newest first, each marked when a reply is unread.
 */
final class FeedbackListAdapter extends BaseAdapter {
    /**
     * Changed directly by the activity, which must call notifyDataSetChanged after each change.
     */
    final List<Feedback> feedbacks = new ArrayList<>();
    private final Context context;

    FeedbackListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; both texts are set on every call, so no old text
        // remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Feedback feedback = feedbacks.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(feedback.category + (feedback.unread ? "  有新回复" : ""));
        ((TextView) view.findViewById(android.R.id.text2)).setText(feedback.ctime + "  " + feedback.content);
        return view;
    }
}
