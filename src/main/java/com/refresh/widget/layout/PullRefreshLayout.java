package com.refresh.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.refresh.widget.layout.core.api.RefreshableLayout;
import com.refresh.widget.layout.core.listener.LoadMoreCallback;
import com.refresh.widget.layout.core.listener.PullRefreshListener;

/**
 * Holds one scrolling content view. Pulled down by more than 64dp while the content is at its
 * top, it refreshes; the content scrolled to its end asks for more.
 */
public class PullRefreshLayout extends FrameLayout implements RefreshableLayout {
    public final int touchSlop;
    public final float trigger;
    public PullRefreshListener pullRefreshListener;
    public LoadMoreCallback loadMoreCallback;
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
        child.setOnScrollChangeListener((view, x, y, oldX, oldY) -> checkLoadMore(view));
    }

    public void checkLoadMore(View content) {
        if (!refreshing && !loadingMore && !noMoreData && loadMoreCallback != null
                && content.isShown() && !content.canScrollVertically(1)) {
            loadingMore = true;
            loadMoreCallback.onLoadMoreRequested(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A drag up already at the end asks again, e.g. after a failed load.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getY() > touchSlop) {
            checkLoadMore(getChildAt(0));
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > touchSlop && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
