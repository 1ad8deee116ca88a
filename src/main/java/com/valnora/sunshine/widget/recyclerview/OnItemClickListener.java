/*
 * Callback for a tapped row, given its adapter position.
 */
package com.valnora.sunshine.widget.recyclerview;

public interface OnItemClickListener {
    void onItemClick(int position);
}
