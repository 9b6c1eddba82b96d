// Stand-in for the dl7 RecyclerViewHelper library's load-more listener (library not served).
package com.dl7.recycler.listener;

/**
 * Asked for the next page when the list nears its end; the caller answers with
 * BaseQuickAdapter.loadComplete() or noMoreData().
 */
public interface OnRequestDataListener {
    void onLoadMore();
}
