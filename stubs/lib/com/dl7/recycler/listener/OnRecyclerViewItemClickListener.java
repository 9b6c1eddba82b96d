// Stand-in for the dl7 RecyclerViewHelper library's item click listener (library not served).
package com.dl7.recycler.listener;

import android.view.View;

/**
 * Told about a tap on a list item; position is the adapter position, header views included.
 */
public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
