/*
 * Builds its view in code: a FrameLayout holding the PullToRefreshView-wrapped ListView, with a
 * gray, centered empty text drawn on top. The adapter is observed, so each data change or
 * invalidation toggles the empty text. The pull listeners call onRefresh and onLoadMore, which
 * subclasses override to load data before calling stopRefresh or stopLoadMore. All the view fields
 * are set in onCreateView, so every other method needs the view to exist.
 */
package com.sankuai.meituan.meituanwaimaibusiness.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

/**
 * A list of the adapter from createAdapter, under an optional header from createHeaderView, in a
 * PullToRefreshView: pulling down calls onRefresh and pulling up onLoadMore, until stopRefresh or
 * stopLoadMore. The empty text shows over the list while the adapter is empty.
 */
public abstract class RefreshListFragment extends BaseFragment {
    /**
     * Set in onCreateView, so it is null until the view is made.
     */
    public BaseAdapter adapter;
    protected PullToRefreshView refreshView;
    protected ListView listView;
    private TextView emptyView;
    private TextView footerTip;

    public abstract BaseAdapter createAdapter();

    protected View createHeaderView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        refreshView = new PullToRefreshView(context);
        listView = new ListView(context);
        View header = createHeaderView(inflater);
        if (header != null) {
            // Added before setAdapter, as older Android requires. Passing false as isSelectable
            // keeps the header from being clicked or selected.
            listView.addHeaderView(header, null, false);
        }
        refreshView.addView(listView);
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.GRAY);
        root.addView(refreshView);
        // Added after the refresh view, so the empty text draws over the list.
        root.addView(emptyView);
        adapter = createAdapter();
        // The observer keeps the empty text in step with later changes, and the showEmptyView call
        // below sets its first state.
        adapter.registerDataSetObserver(new EmptyObserver());
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this::onRefresh);
        refreshView.setOnFooterRefreshListener(this::onLoadMore);
        showEmptyView();
        return root;
    }

    void showEmptyView() {
        // Uses the adapter's isEmpty, which counts only its own rows and ignores the header and
        // footer.
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    /**
     * Shows the header refreshing and calls onRefresh.
     */
    public void loadFirstPage() {
        // Needs onCreateView to have run, because refreshView is null before that.
        refreshView.startHeaderRefresh();
    }

    /**
     * Ends the refreshing of both the header and the footer.
     */
    public void stopRefresh() {
        refreshView.resetHeader();
        // Also resets the footer, so the end of a refresh also ends a running load-more animation.
        refreshView.resetFooter();
    }

    public void stopLoadMore() {
        refreshView.resetFooter();
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    /**
     * A line below the list's last row, added on the first call.
     */
    public void setFooterTip(String tip) {
        if (footerTip == null) {
            footerTip = new TextView(listView.getContext());
            footerTip.setGravity(Gravity.CENTER);
            footerTip.setTextColor(Color.GRAY);
            // The 24 is in pixels, because setPadding does not scale by density. The footer is
            // added once and cannot be selected.
            footerTip.setPadding(0, 24, 0, 24);
            listView.addFooterView(footerTip, null, false);
        }
        footerTip.setText(tip);
    }

    /**
     * An inner class, not static, so it can call the fragment's showEmptyView.
     */
    final class EmptyObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            showEmptyView();
        }

        @Override
        public void onInvalidated() {
            // An invalidated adapter is handled the same way as a change.
            showEmptyView();
        }
    }
}
