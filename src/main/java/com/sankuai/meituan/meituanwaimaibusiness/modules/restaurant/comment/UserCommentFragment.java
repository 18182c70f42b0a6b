/*
 * Builds a ListView whose non-selectable header holds a row of comment-kind tabs, and requests the
 * kinds when the view is created. CommentTypesCallback hands them to showTypes, which makes one
 * tab per kind and clicks the first one itself. Each tab click marks that tab, records its kind in
 * mAdapter.commentType and fetches that kind's comments; onSuccess passes them to the adapter.
 * mAdapter.commentType is the shared state that decides which response may reach the list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiCommentType;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.CommentApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment screen's first page: the kinds of comments (api/comment/types) as a row of tabs over
 * the list of the chosen kind's comments, which CommentAdapter shows and replies to.
 */
public class UserCommentFragment extends BaseFragment implements ResponseCallback, View.OnClickListener {
    CommentAdapter mAdapter;
    private LinearLayout mLlTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_user_comment, container, false);
        View header = inflater.inflate(R.layout.header_comment_types, list, false);
        mLlTypes = (LinearLayout) header.findViewById(R.id.ll_comment_types);
        // The header is added before setAdapter, which older platform versions require, and is
        // marked not selectable so taps on it give no list item click.
        list.addHeaderView(header, null, false);
        mAdapter = new CommentAdapter(getActivity(), null, null, header);
        list.setAdapter(mAdapter);
        CommentApi.getCommentTypes(new CommentTypesCallback(this));
        return list;
    }

    void showTypes(List<PoiCommentType> types) {
        // Cleared first, so a later types response replaces the tabs instead of adding to them.
        mLlTypes.removeAllViews();
        for (PoiCommentType type : types) {
            TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_type, mLlTypes, false);
            // For a kind named A with count 12 the tab reads A(12).
            tab.setText(type.name + "(" + type.count + ")");
            tab.setTag(type);
            tab.setOnClickListener(this);
            mLlTypes.addView(tab);
        }
        if (mLlTypes.getChildCount() > 0) {
            onClick(mLlTypes.getChildAt(0));
        }
    }

    /** A kind's tab: it is marked and its comments are fetched. */
    @Override
    public void onClick(View tab) {
        for (int i = 0; i < mLlTypes.getChildCount(); i++) {
            mLlTypes.getChildAt(i).setSelected(mLlTypes.getChildAt(i) == tab);
        }
        final PoiCommentType type = (PoiCommentType) tab.getTag();
        mAdapter.commentType = type;
        CommentApi.getComments(type.type, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Identity check against the kind chosen last: if kind 1 is tapped, then kind 2,
                // and kind 1's comments arrive late, they are dropped and the list keeps showing
                // kind 2.
                if (mAdapter.commentType == type) {
                    UserCommentFragment.this.onSuccess(response);
                }
            }

            @Override
            public void onError(VolleyError error) {
                UserCommentFragment.this.onError(error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
        if (getActivity() != null) {
            mAdapter.setComments((ArrayList<PoiComment.PoiCommentItem>) response);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
