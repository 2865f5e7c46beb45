package com.refresh.widget.layout.core.api;

import com.refresh.widget.layout.core.listener.LoadMoreCallback;
import com.refresh.widget.layout.core.listener.PullRefreshListener;

/**
 * A layout that reloads its content on a pull down at the top and asks for more at its end.
 */
public interface RefreshableLayout {
    void setPullRefreshListener(PullRefreshListener listener);

    void setLoadMoreCallback(LoadMoreCallback callback);

    void completeRefresh(boolean success);

    void completeLoadMore(boolean success);

    /**
     * While true, reaching the end asks for nothing.
     */
    void markNoMoreData(boolean noMoreData);
}
