/*
 * A vertical LinearLayout whose children are always header, content, footer, in that order. The
 * header and footer are added in the constructor through super.addView, and every later addView is
 * redirected to sit between them. Both onInterceptTouchEvent and onTouchEvent go through track,
 * which decides once per gesture which edge is pulled. onTouchEvent then turns the finger distance
 * into a header or footer height and state. downY and pulling carry one gesture across events,
 * while headerState and footerState last across gestures until reset.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;

/**
 * Wraps one scrolling view. Pulling it down at its top shows the header, pulling it up at its end
 * shows the footer; released past the threshold, the header or footer stays in the refreshing
 * state and its listener is called, until resetHeader or resetFooter.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int IDLE = 0;
    private static final int RELEASE = 1;
    private static final int REFRESHING = 2;
    /**
     * Indexed by the state constants, so IDLE, RELEASE and REFRESHING must stay 0, 1 and 2.
     */
    private static final String[] HEADER_TEXTS = {"下拉刷新", "松开刷新", "正在刷新…"};
    private static final String[] FOOTER_TEXTS = {"上拉加载更多", "松开加载更多", "正在加载…"};

    private final TextView header;
    private final TextView footer;
    /**
     * The pull distance, after halving, at which a release triggers a refresh; it is also the
     * height the header or footer keeps while refreshing.
     */
    private final int threshold;
    private final int touchSlop;
    private boolean headerRefreshable = true;
    private boolean footerRefreshable = true;
    private int headerState;
    private int footerState;
    private float downY;
    /**
     * 1 while the header is pulled, -1 while the footer is pulled, 0 otherwise.
     */
    private int pulling;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = DisplayUtils.dip2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = tip(context);
        footer = tip(context);
        // super.addView bypasses the override below; both start at height 0, so they stay hidden
        // until pulled.
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        show(header, HEADER_TEXTS, IDLE, 0);
        show(footer, FOOTER_TEXTS, IDLE, 0);
    }

    private static TextView tip(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    /**
     * The wrapped view goes between the header and the footer and takes the rest of the height.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Index getChildCount() - 1 is just before the footer; the given params are replaced so
        // the content fills the remaining height with weight 1.
        super.addView(child, getChildCount() - 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private View content() {
        // With only header and footer there is no content and touches are ignored; otherwise the
        // first added view is the content.
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    private void show(TextView view, String[] texts, int state, int height) {
        view.setText(texts[state]);
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    /**
     * Decides on the first move past the touch slop whether the header or the footer is pulled.
     */
    private boolean track(MotionEvent event) {
        View content = content();
        if (content == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pulling == 0) {
            float dy = event.getY() - downY;
            // A header pull needs a downward move past the slop, the header enabled and not
            // refreshing, and content at its top; e.g. with a slop of 8px, a 10px downward move at
            // the top sets pulling to 1.
            if (dy > touchSlop && headerRefreshable && headerState != REFRESHING && !content.canScrollVertically(-1)) {
                pulling = 1;
            } else if (-dy > touchSlop && footerRefreshable && footerState != REFRESHING && !content.canScrollVertically(1)) {
                pulling = -1;
            }
        }
        // Returning true from onInterceptTouchEvent takes the rest of the gesture from the content
        // and sends it to onTouchEvent.
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!track(event)) {
            return event.getAction() == MotionEvent.ACTION_DOWN;
        }
        // Multiplying by pulling makes the distance positive in the pull's direction, halving adds
        // resistance, and moving back past the start clamps at 0; e.g. a footer pull with the
        // finger 150px above downY gives (-150 * -1) / 2 = 75.
        int distance = (int) Math.max(0, (event.getY() - downY) * pulling / 2);
        // With a threshold of, say, 120px, that 75px pull stays IDLE, while a 130px pull shows
        // RELEASE.
        int state = distance >= threshold ? RELEASE : IDLE;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (pulling > 0) {
                headerState = state;
                show(header, HEADER_TEXTS, state, distance);
            } else {
                footerState = state;
                show(footer, FOOTER_TEXTS, state, distance);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture never refreshes, even when pulled past the threshold; it just
            // collapses.
            boolean release = state == RELEASE && event.getAction() == MotionEvent.ACTION_UP;
            if (pulling > 0) {
                if (release) {
                    startHeaderRefresh();
                } else {
                    resetHeader();
                }
            } else if (release) {
                footerState = REFRESHING;
                // The footer stays open at threshold height while loading, and track refuses new
                // footer pulls until resetFooter.
                show(footer, FOOTER_TEXTS, REFRESHING, threshold);
                if (footerListener != null) {
                    footerListener.onRefresh();
                }
            } else {
                resetFooter();
            }
            pulling = 0;
        }
        return true;
    }

    /**
     * Shows the header refreshing, as a pull would, and calls its listener.
     */
    public void startHeaderRefresh() {
        // REFRESHING is set before the listener runs, so isHeaderRefreshing is already true inside
        // onRefresh.
        headerState = REFRESHING;
        show(header, HEADER_TEXTS, REFRESHING, threshold);
        if (headerListener != null) {
            headerListener.onRefresh();
        }
    }

    public void resetHeader() {
        headerState = IDLE;
        show(header, HEADER_TEXTS, IDLE, 0);
    }

    public void resetFooter() {
        footerState = IDLE;
        show(footer, FOOTER_TEXTS, IDLE, 0);
    }

    public boolean isHeaderRefreshing() {
        return headerState == REFRESHING;
    }

    public boolean isFooterRefreshing() {
        return footerState == REFRESHING;
    }

    public boolean isRefreshing() {
        return isHeaderRefreshing() || isFooterRefreshing();
    }

    public void setHeaderRefreshable(boolean refreshable) {
        headerRefreshable = refreshable;
    }

    public void setFooterRefreshale(boolean refreshable) {
        footerRefreshable = refreshable;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }
}
