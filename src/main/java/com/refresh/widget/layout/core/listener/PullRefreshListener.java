/*
 * Receives a layout's refresh request; the layout passes itself so the handler can call
 * completeRefresh.
 */
package com.refresh.widget.layout.core.listener;

import androidx.annotation.NonNull;

import com.refresh.widget.layout.core.api.RefreshableLayout;

public interface PullRefreshListener {
    void onPullRefresh(@NonNull RefreshableLayout refreshLayout);
}
