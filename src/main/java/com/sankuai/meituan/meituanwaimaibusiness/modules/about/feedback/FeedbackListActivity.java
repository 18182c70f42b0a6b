/*
 * The paging state lives in mPageNum, and the refresh listeners set up in onCreate call
 * getFeedbackList. Its callback replaces or extends the adapter's list and moves mPageNum on. done
 * then resets both refresh indicators and shows the empty view when nothing is listed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean.Feedback;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.FeedbackApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

import java.util.List;

/**
 * The merchant's feedback, a page of api/feedback/v2/list at a time: pulled down or on return it
 * starts again from page 1, pulled up it adds the next page (mPageNum). A thread opens its chat.
 */
public class FeedbackListActivity extends BaseBackActionBarActivity {
    /**
     * The next page to load: one past the last page that loaded.
     */
    int mPageNum = 1;
    FeedbackListAdapter mFeedbackListAdapter;
    PullToRefreshView mRefreshView;
    TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        mRefreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        mRefreshView.setOnHeaderRefreshListener(new PullDownRefreshListener(this));
        mRefreshView.setOnFooterRefreshListener(new LoadMoreListener(this));
        mEmptyView = (TextView) findViewById(R.id.tv_feedback_empty);
        mEmptyView.setOnClickListener(new RefreshClickListener(this));
        mFeedbackListAdapter = new FeedbackListAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lv_feedback);
        listView.setAdapter(mFeedbackListAdapter);
        listView.setOnItemClickListener(new FeedbackItemClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRefreshView.startHeaderRefresh();
    }

    final void getFeedbackList(final int pageNum) {
        FeedbackApi.getFeedbackList(pageNum, new CommonNetListener() {
            @Override
            public void onSuccess(Object data) {
                // data is turned into a string and parsed by Gson as a JSON array of Feedback.
                List<Feedback> page = new Gson().fromJson(String.valueOf(data), new TypeToken<List<Feedback>>() {
                }.getType());
                // Page 1 replaces the list and later pages append: after pages 1 and 2 of 10 items
                // each, the adapter holds 20.
                if (pageNum == 1) {
                    mFeedbackListAdapter.feedbacks.clear();
                }
                mFeedbackListAdapter.feedbacks.addAll(page);
                mFeedbackListAdapter.notifyDataSetChanged();
                // Derived from the requested page rather than incremented, so a fresh page-1 load
                // sets it back to 2.
                mPageNum = pageNum + 1;
                // An empty page turns pull-up off, so no later page is asked for until a load
                // returns items again.
                mRefreshView.setFooterRefreshale(!page.isEmpty());
                done();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // On error the list and mPageNum stay as they were, so the same page can be asked
                // for again.
                done();
            }
        });
    }

    final void done() {
        mRefreshView.resetHeader();
        mRefreshView.resetFooter();
        // The empty view shows only when the adapter holds nothing, after either a success or a
        // failure.
        mEmptyView.setVisibility(mFeedbackListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
