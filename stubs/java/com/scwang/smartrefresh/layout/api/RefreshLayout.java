package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the smart-refresh library's RefreshLayout interface: the layout as the refresh
 * listener receives it.
 */
public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean isRefreshing();

    RefreshLayout finishRefresh();

    boolean isLoading();

    RefreshLayout finishLoadMore();
}
