/*
 * A ListView with a fixed header for pull-to-refresh and a footer for load-more, and both report
 * to one listener. A drag that starts with the header in view and ends more than 120 px lower
 * calls refresh, which fires onRefresh. Reaching the footer when scrolling stops, or tapping it,
 * calls loadMore, which fires onMoreLoading. Only refreshComplete and moreLoadingComplete clear
 * the two busy flags, so the owner must call them or later requests are ignored.
 */
package com.zennevik.letter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennevik.letter.R;
import com.zennevik.letter.interfaces.BasicListViewInterface;
import com.zennevik.letter.util.DateUtil;

/**
 * 带头部的列表：下拉刷新，滑到底部加载更多
 */
public class BasicListView extends ListView implements AbsListView.OnScrollListener {

    // 下拉超过该距离（像素）松开后刷新
    private static final int REFRESH_DISTANCE = 120;

    /**
     * Left public so the owner can hide it; loadMore does nothing unless this view is VISIBLE.
     */
    public View footerView;

    private View headerView;
    private ImageView arrowImageView;
    private ProgressBar headProgressBar;
    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;

    private BasicListViewInterface listViewListener;
    private boolean refreshing;
    private boolean moreLoading;
    /**
     * The Y of the ACTION_DOWN that began a pull from the top, or -1 while no pull is tracked.
     */
    private float startY = -1;

    public BasicListView(Context context) {
        this(context, null);
    }

    public BasicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.basic_list_header, this, false);
        arrowImageView = headerView.findViewById(R.id.head_arrowImageView);
        headProgressBar = headerView.findViewById(R.id.head_progressBar);
        tipsTextView = headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = headerView.findViewById(R.id.head_lastUpdatedTextView);
        // The header takes adapter position 0, so getFirstVisiblePosition() == 0 means it is on
        // screen; false makes it unselectable.
        addHeaderView(headerView, null, false);

        footerView = inflater.inflate(R.layout.basic_list_footer, this, false);
        footerProgressBar = footerView.findViewById(R.id.list_footer_loading);
        footerTextView = footerView.findViewById(R.id.list_footer_more);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // Added last, the footer is the row at getCount() - 1, which onScrollStateChanged checks
        // for.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnListViewListener(BasicListViewInterface listener) {
        this.listViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts with the top row shown can become a pull; elsewhere -1
                // turns off the checks below.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY >= 0 && !refreshing) {
                    // Example: down at y 100 and now at 250 gives 150 > 120, so the release tip
                    // shows; at 200 the gap of 100 keeps the pull tip.
                    tipsTextView.setText(ev.getY() - startY > REFRESH_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture past the threshold also refreshes, and startY is reset
                // either way.
                if (startY >= 0 && ev.getY() - startY > REFRESH_DISTANCE) {
                    refresh();
                }
                startY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 开始刷新
    private void refresh() {
        // With no listener, nothing is shown and the flag stays false.
        if (refreshing || listViewListener == null) {
            return;
        }
        refreshing = true;
        arrowImageView.setVisibility(View.GONE);
        headProgressBar.setVisibility(View.VISIBLE);
        tipsTextView.setText("正在刷新...");
        listViewListener.onRefresh();
    }

    // 开始加载更多
    private void loadMore() {
        // Load-more is refused while a refresh runs, so the two never overlap.
        if (moreLoading || refreshing || listViewListener == null || footerView.getVisibility() != View.VISIBLE) {
            return;
        }
        moreLoading = true;
        footerProgressBar.setVisibility(View.VISIBLE);
        footerTextView.setText("正在加载...");
        listViewListener.onMoreLoading();
    }

    // 刷新完成
    public void refreshComplete() {
        refreshing = false;
        arrowImageView.setVisibility(View.VISIBLE);
        headProgressBar.setVisibility(View.GONE);
        tipsTextView.setText("下拉刷新");
        lastUpdatedTextView.setText("最近更新：" + DateUtil.formatDateLong(DateUtil.getTimestamp()));
    }

    // 加载更多完成
    public void moreLoadingComplete() {
        moreLoading = false;
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setText("查看更多");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the footer row as the last visible one.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
