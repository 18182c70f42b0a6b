/*
 * Horizontal tab strip that builds one child view per TabItem, picks each child's layout and badge
 * style from the item's type, and tracks which tab is selected. setHeaders rebuilds every child.
 * setHeaderTitles wraps plain titles as type-1 items and then calls setHeaders. After a rebuild,
 * child index i matches list index i, and the badge setters and click handling rely on that.
 * Clicks go through TabClickListener, which calls setSelection and then the registered
 * TabListener. The selected index is kept in a field and reapplied after each rebuild, and badge
 * setters only affect children that exist, so they must follow setHeaders.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import unnamed.DisplayUtils;

import unnamed.ResourceFormatter;

public class PageTab extends LinearLayout {
    /**
     * Items from the last setHeaders call; null until then, which getItemCount reports as zero.
     */
    private List<TabItem> tabItems;
    /**
     * Last index passed to setSelection, 0 until one is set; reapplied at the end of each
     * setHeaders so a rebuild keeps the selection.
     */
    private int selectedIndex;
    /**
     * Package-private so TabClickListener can read it; while null, clicks only change the
     * selection.
     */
    TabListener tabListener;

    public PageTab(Context context) {
        this(context, null);
    }

    public PageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PageTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    private int getItemCount() {
        if (tabItems == null) return 0;
        return tabItems.size();
    }

    /**
     * Positive counts up to 99 appear as digits, larger ones as an ellipsis, and zero or negative
     * hides the view with GONE so it takes no space; e.g. 7 shows "7", 100 shows the ellipsis, 0
     * hides it. Text size is set to 12 on every call, so calling this on a type-6 badge also
     * replaces its size of 10.
     */
    private static void applyBadge(TextView tv, int badgeCount) {
        tv.setTextSize(12);
        if (badgeCount > 0) {
            if (badgeCount > 99)
                tv.setText("…");
            else
                tv.setText(String.valueOf(badgeCount));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the badge's layout params to RelativeLayout.LayoutParams, so the badge must sit in a
     * RelativeLayout. The negative left margin pulls the badge over the content before it, and the
     * 5dp side padding surrounds the text. Style 6 shows a fixed character instead of the number;
     * every other style shows the number, on a background that differs for style 1.
     */
    @SuppressWarnings("deprecation")
    private void styleBadge(TextView badgeTextView, int badgeCount, int badgeType) {
        int imagePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int borderImageNegativeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -6, getResources().getDisplayMetrics());
        // Counts of 10 and up widen the overlap to -16dp, e.g. 42 or 150 (shown as an ellipsis)
        // both get -16dp while 9 keeps -6dp.
        if (badgeCount >= 10) {
            borderImageNegativeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, getResources().getDisplayMetrics());
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badgeTextView.getLayoutParams();
        lp.setMargins(borderImageNegativeMargin, 0, 0, 0);
        badgeTextView.setPadding(imagePadding, 0, imagePadding, 0);
        switch (badgeType) {
            case 1:
                badgeTextView.setBackgroundResource(R.drawable.new_badge_img);
                applyBadge(badgeTextView, badgeCount);
                break;
            case 6:
                // Style 6 resets the margin to -6dp whatever the count and drops the padding; the
                // count here only decides whether the single character is visible.
                lp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -6, getResources().getDisplayMetrics()), 0, 0, 0);
                badgeTextView.setPadding(0, 0, 0, 0);
                badgeTextView.setBackgroundResource(R.drawable.red_has_image_remind);
                badgeTextView.setTextSize(10);
                if (badgeCount > 0) {
                    badgeTextView.setText("有");
                    badgeTextView.setVisibility(View.VISIBLE);
                } else {
                    badgeTextView.setVisibility(View.GONE);
                }
                break;
            // Any other value, including the -1 set by TabItem's four-argument constructor, gets
            // the red numbered badge.
            default:
                badgeTextView.setBackgroundResource(R.drawable.red_image_remind2);
                applyBadge(badgeTextView, badgeCount);
                break;
        }
    }

    /**
     * Marks only the child at index as selected and clears the rest, which drives state-based
     * drawables and colour lists such as the type-4 label. Returns without change when there are
     * no items or index is past the end; a negative index passes the check and leaves every tab
     * unselected. Assumes the child count equals the item count, as it does right after
     * setHeaders.
     */
    private void updateSelection(int index) {
        int count = getItemCount();
        if (count <= 0 || index >= count)
            return;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setSelected(i == index);
        }
    }

    /**
     * The index is not checked; an out-of-range i throws from the list, and so does any call
     * before setHeaders, while tabItems is null.
     */
    public final TabItem getItem(int i) {
        return tabItems.get(i);
    }

    /**
     * Changes only the number and visibility of tab i's badge, keeping its background and margins;
     * getChildAt returns null for a position outside the children, so such an i is ignored, as are
     * tabs without a badgeCount view.
     */
    public final void setBadgeCount(int i, int badgeCount) {
        if (getChildCount() > 0) {
            View tabView = getChildAt(i);
            if (tabView != null) {
                TextView tv = (TextView) tabView.findViewById(R.id.badgeCount);
                if (tv != null) {
                    applyBadge(tv, badgeCount);
                }
            }
        }
    }

    /**
     * @param i          被设置的tab下标
     * @param badgeCount 总数
     * @param badgeType  6 => 显示“有”字，其余显示数字角标
     */
    public final void setBadgeCountAndStyle(int i, int badgeCount, int badgeType) {
        // Unlike setBadgeCount, this reapplies margin, padding and background through styleBadge,
        // so it is the call to use when the badge style changes.
        if (i < getChildCount() && i >= 0) {
            View tabView = getChildAt(i);
            if (tabView != null) {
                TextView badgeTextView = (TextView) tabView.findViewById(R.id.badgeCount);
                if (badgeTextView != null) {
                    styleBadge(badgeTextView, badgeCount, badgeType);
                }
            }
        }
    }

    public void setHeaderTitles(List<String> headerTitles) {
        List<TabItem> tabItems = new ArrayList<TabItem>();
        for (String headerTitle : headerTitles) {
            TabItem tabItem = new TabItem();
            tabItem.title = headerTitle;
            tabItem.type = 1;
            tabItems.add(tabItem);
        }
        setHeaders(tabItems);
    }

    @SuppressWarnings("deprecation")
    public void setHeaders(List<TabItem> tabItems) {
        // The new list is stored first so getItemCount below counts the new items.
        this.tabItems = tabItems;
        removeAllViews();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            View view;
            Context ctx = getContext();
            TabItem tabItem = this.tabItems.get(i);
            // Type 1: equal-width tab (width 0, weight 1) with a divider after every tab but the
            // last and start/end backgrounds; with a single item the first check wins, so it gets
            // the start background and no divider.
            if (tabItem.type == 1) {
                view = LayoutInflater.from(ctx).inflate(R.layout.tab_header_normal, null);
                TextView title = (TextView) view.findViewById(R.id.name);
                title.setText(ResourceFormatter.format("%1$s列表", 0));
                View line = view.findViewById(R.id.bar_divider);
                // The item title is the text left displayed.
                title.setText(tabItem.title);
                boolean last = (i == this.tabItems.size() - 1);
                boolean first = (i == 0);
                if (last) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                if (first) {
                    view.setBackgroundResource(R.drawable.tab_header_start);
                } else if (last) {
                    view.setBackgroundResource(R.drawable.tab_header_end);
                } else {
                    view.setBackgroundResource(R.drawable.tab_tag_normal_bg);
                }
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(lp);
            } else if (tabItem.type == 3) {
                view = (RelativeLayout) LayoutInflater.from(ctx).inflate(R.layout.tab_header_with_logo, null);
                TextView title = (TextView) view.findViewById(R.id.name);
                title.setText(ResourceFormatter.format("%1$s列表", 0));
                TextView badgeCount = (TextView) view.findViewById(R.id.badgeCount);
                ImageView imageView = (ImageView) view.findViewById(R.id.firstImage);
                title.setText(tabItem.title);
                if (tabItem.imageResId > 0) {
                    imageView.setImageResource(tabItem.imageResId);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                applyBadge(badgeCount, tabItem.badgeCount);
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                view.setLayoutParams(lp);
            } else if (tabItem.type == 4) {
                TextView label = new TextView(ctx);
                label.setText(tabItem.title);
                label.setTextColor(getResources().getColorStateList(R.color.carousel_category_selector));
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                label.setGravity(Gravity.CENTER);
                LayoutParams lp = new LayoutParams(DisplayUtils.dip2px(getContext(), 60), LayoutParams.MATCH_PARENT, 1);
                label.setLayoutParams(lp);
                view = label;
            } else if (tabItem.type == 5) {
                view = LayoutInflater.from(ctx).inflate(R.layout.bar_divider_label_item, null);
                TextView label = (TextView) view.findViewById(R.id.labelDivider);
                label.setText(tabItem.title);
                view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
            } else if (tabItem.type == 6) {
                view = LayoutInflater.from(ctx).inflate(R.layout.summary_tab_divider_bar, null);
                TextView label = (TextView) view.findViewById(R.id.labelDivider);
                label.setText(tabItem.title);
                view.setLayoutParams(new LayoutParams(DisplayUtils.dip2px(getContext(), 60), LayoutParams.MATCH_PARENT));
            } else if (tabItem.type == 7) {
                view = (RelativeLayout) LayoutInflater.from(ctx).inflate(R.layout.tab_header_normal_with_image_and_badge, null);
                TextView title = (TextView) view.findViewById(R.id.name);
                title.setText(ResourceFormatter.format("%1$s列表", 0));
                TextView badgeTextView = (TextView) view.findViewById(R.id.badgeCount);
                ImageView imageView = (ImageView) view.findViewById(R.id.firstImage);
                tabItem.imageView = imageView;
                title.setText(tabItem.title);
                if (tabItem.imageResId > 0) {
                    imageView.setImageResource(tabItem.imageResId);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                styleBadge(badgeTextView, tabItem.badgeCount, tabItem.badgeStyle);
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                view.setLayoutParams(lp);
            } else {
                boolean last = (i == this.tabItems.size() - 1);
                view = LayoutInflater.from(ctx).inflate(R.layout.tab_header_normal_with_badge, null);
                TextView title = (TextView) view.findViewById(R.id.name);
                title.setText(ResourceFormatter.format("%1$s列表", 0));
                TextView badgeTv = (TextView) view.findViewById(R.id.badgeCount);
                View line = view.findViewById(R.id.bar_divider);
                title.setText(tabItem.title);
                applyBadge(badgeTv, tabItem.badgeCount);
                if (last) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // The listener captures i, which is both the child's position and its index in
            // tabItems.
            view.setOnClickListener(new TabClickListener(this, i));
            addView(view);
        }
        // If the stored selection is now past the end, nothing is marked selected.
        updateSelection(selectedIndex);
        super.invalidate();
    }

    /**
     * The index is stored even when out of range, so a later setHeaders with enough items selects
     * it.
     */
    public void setSelection(int index) {
        selectedIndex = index;
        updateSelection(index);
    }

    public void setTabListener(TabListener listener) {
        tabListener = listener;
    }
}
