package com.huxq17.handygridview.b;

/**
 * Stand-in for HandyGridView's item-moved listener (listener.OnItemMovedListener, obfuscated as
 * b.b_2), which the grid's adapter implements.
 */
public interface b_2 {

    /** isFixed: true when the cell at position may not be dragged nor be dropped on. */
    boolean a(int position);

    /** onItemMoved: the dragged cell went from one position to another; the adapter reorders. */
    void a(int from, int to);
}
