// Stand-in for the dl7 RecyclerViewHelper library's item long-click listener (library not served).
package com.dl7.recycler.listener;

import android.view.View;

/**
 * Told about a long press on a list item; position is the adapter position, header views included.
 * The result tells whether the press was consumed.
 */
public interface OnRecyclerViewItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
