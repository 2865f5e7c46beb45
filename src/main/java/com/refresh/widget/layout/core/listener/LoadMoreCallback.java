/*
 * Receives a layout's request for more items; the layout passes itself for completeLoadMore.
 */
package com.refresh.widget.layout.core.listener;

import androidx.annotation.NonNull;

import com.refresh.widget.layout.core.api.RefreshableLayout;

public interface LoadMoreCallback {
    void onLoadMoreRequested(@NonNull RefreshableLayout refreshLayout);
}
