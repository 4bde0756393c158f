/*
 * A ListView that acts as its own scroll listener. A downward drag that starts at the top fires
 * onRefresh once, until onRefreshComplete is called. Reaching the last row fires onLoadMore once
 * per row count while canLoadMore is set. Callers turn loading on with setCanLoadMore or
 * onLoadMoreComplete(boolean).
 */
package com.ralravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表：在顶部下拉时刷新，滑到最后一行时加载更多
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // 下拉超过这个距离（像素）才算刷新
    private static final int PULL_DISTANCE = 80;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    /**
     * False until a caller enables it, so by default no load-more request fires.
     */
    private boolean canLoadMore;
    // 上次请求加载更多时的行数，行数变了才再请求，免得同一页请求两次
    private int loadMoreAt = -1;
    /**
     * The Y of a press that began at the top, or -1 when the press began lower and so cannot start
     * a refresh.
     */
    private float downY = -1;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        // Clearing loadMoreAt lets the refreshed list ask for its next page even when its row
        // count matches the old one.
        loadMoreAt = -1;
    }

    public void onLoadMoreComplete() {
        // 是否再加载由行数判断（loadMoreAt），这里无事可做
    }

    public void onLoadMoreComplete(boolean hasMore) {
        setCanLoadMore(hasMore);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // At top means the first row is showing and is not scrolled partly above the view;
                // an empty list also counts as at top.
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                downY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Example: pressing at y 100 and lifting at 200 moves 100 pixels, which is over
                // 80, so a refresh fires unless one is already running.
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE
                        && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
        }
        // Touches still reach ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoadMore && loadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && loadMoreAt != totalItemCount) {
            loadMoreAt = totalItemCount;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
