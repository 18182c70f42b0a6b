/*
 * Activity with two swipeable comment pages in a ViewPager, switched by a PageTab that sits in the
 * action bar as its custom view. onCreate sets the layout and builds the pager, and
 * onInitActionBar builds the tab strip. PageChangeListener and PageTabListener both receive this
 * activity, so they can reach the public mPageTab and mViewPager fields.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.PageTab;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabItem;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseBackActionBarActivity {

    /**
     * The page indices are 0 and 1, and PAGE_COUNT matches the two tab headers built in
     * onInitActionBar.
     */
    public static final int PAGE_COMMENT_COUNT = 1;
    public static final int PAGE_COMMENT_USER = 0;
    public static final int PAGE_COUNT = 2;
    public PageTab mPageTab;
    public CommentPagerAdapter mPagerAdapter;
    public ViewPager mViewPager;
    List<TabItem> mHeaders;

    /**
     * setContentView must have run first, because view_pager is looked up in the inflated layout.
     */
    public void initTab() {

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mPagerAdapter = new CommentPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initTab runs, or findViewById finds no pager.
        setContentView(R.layout.fragment_comment);
        initTab();
    }

    protected void onInitActionBar(ActionBar actionBar) {

        super.onInitActionBar(actionBar);
        // Inflated with a null parent because the view is handed to the action bar later through
        // setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.page_tab_layout, null);
        mPageTab = (PageTab) view.findViewById(R.id.page_tab);
        mHeaders = new ArrayList<TabItem>();
        TabItem tabItem = new TabItem();
        // Headers are added in tab order, and both start with no badge and the same type value.
        tabItem.title = "\u7528\u6237\u8BC4\u4EF7";
        tabItem.badgeCount = 0;
        tabItem.type = 2;
        mHeaders.add(tabItem);
        tabItem = new TabItem();
        tabItem.title = "\u8BC4\u4EF7\u7EDF\u8BA1";
        tabItem.badgeCount = 0;
        tabItem.type = 2;
        mHeaders.add(tabItem);
        mPageTab.setHeaders(mHeaders);
        mPageTab.setTabListener(new PageTabListener(this));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The title is emptied and the custom tab view is shown in its place.
        actionBar.setTitle("");
        actionBar.setCustomView(view, new ActionBar.LayoutParams(17));
    }
}
