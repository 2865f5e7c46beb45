/*
 * Adds pull-to-refresh and load-more to a single AbsListView child. Each added child is cast to
 * AbsListView, so anything else throws. onInterceptTouchEvent takes over a downward drag once it
 * passes the touch slop while the list is at its top. onTouchEvent then shifts the list down by
 * half the finger's travel, and a release past the trigger sets refreshing and calls the
 * PullRefreshListener. A scroll listener calls checkLoadMore each time scrolling goes idle. The
 * three state flags gate both paths until the complete and mark methods clear or set them.
 */
package com.refresh.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.refresh.widget.layout.core.api.RefreshableLayout;
import com.refresh.widget.layout.core.listener.LoadMoreCallback;
import com.refresh.widget.layout.core.listener.PullRefreshListener;

/**
 * Holds one scrolling list. Pulled down by more than 64dp while the list is at its top, it
 * refreshes; a user's drag or fling that stops at the end of a list showing items asks for more,
 * once.
 */
public class PullRefreshLayout extends FrameLayout implements RefreshableLayout {
    /**
     * Distance in pixels the finger must move down before a drag counts as a pull; it comes from
     * the platform's scaled touch slop.
     */
    public final int touchSlop;
    /**
     * Pull needed to refresh, 64dp in pixels, e.g. 128px at density 2; it is compared with half
     * the finger travel, so the finger moves twice as far.
     */
    public final float trigger;
    public PullRefreshListener pullRefreshListener;
    public LoadMoreCallback loadMoreCallback;
    /**
     * refreshing blocks pulls and load-more until completeRefresh, loadingMore blocks repeat
     * requests until completeLoadMore, and noMoreData blocks load-more while it is set.
     */
    public boolean refreshing, loadingMore, noMoreData;
    public float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle comes once at the end of each drag or fling, never from a layout.
                if (scrollState == SCROLL_STATE_IDLE) {
                    checkLoadMore(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    /**
     * Setting loadingMore before the callback runs makes each reach of the end ask only once until
     * completeLoadMore clears it.
     */
    public void checkLoadMore(AbsListView content) {
        if (!refreshing && !loadingMore && !noMoreData && loadMoreCallback != null
                && content.isShown() && content.getCount() > 0 && !content.canScrollVertically(1)) {
            loadingMore = true;
            loadMoreCallback.onLoadMoreRequested(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The start of every pull distance; it is recorded here because a down usually goes to
            // the list and never reaches onTouchEvent.
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > touchSlop && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Half the downward travel, never negative: a finger 300px below downY gives 150px, which
        // passes the 128px trigger at density 2.
        float pull = Math.max(0, event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    getChildAt(0).setTranslationY(pull);
                }
                break;
            case MotionEvent.ACTION_UP:
                // While refreshing the list stays shifted down until completeRefresh resets it; a
                // short pull snaps back instead.
                if (!refreshing && pull >= trigger && pullRefreshListener != null) {
                    refreshing = true;
                    pullRefreshListener.onPullRefresh(this);
                } else if (!refreshing) {
                    getChildAt(0).setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    getChildAt(0).setTranslationY(0);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public void setPullRefreshListener(PullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    @Override
    public void setLoadMoreCallback(LoadMoreCallback callback) {
        loadMoreCallback = callback;
    }

    @Override
    public void completeRefresh(boolean success) {
        refreshing = false;
        getChildAt(0).setTranslationY(0);
    }

    @Override
    public void completeLoadMore(boolean success) {
        loadingMore = false;
    }

    @Override
    public void markNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
