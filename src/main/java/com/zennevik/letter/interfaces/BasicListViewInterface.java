/*
 * Implementers supply the loading work, and the list view decides when each callback fires.
 */
package com.zennevik.letter.interfaces;

/**
 * BasicListView 的回调：下拉刷新、加载更多
 */
public interface BasicListViewInterface {

    void onRefresh();

    void onMoreLoading();
}
