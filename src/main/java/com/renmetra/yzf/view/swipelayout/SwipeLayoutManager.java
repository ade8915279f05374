/*
 * Holds the single instance and the row it records as open, so that at most one SwipeLayout shows
 * its delete view. Rows report through setOpened and clear as they open and close.
 */
package com.renmetra.yzf.view.swipelayout;

/**
 * Remembers the one SwipeLayout that is open.
 */
public class SwipeLayoutManager {
    private static final SwipeLayoutManager instance = new SwipeLayoutManager();
    private SwipeLayout opened;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    void setOpened(SwipeLayout layout) {
        if (opened != null && opened != layout) {
            // close() calls clear on the old row and sets opened to null, then the new row is
            // recorded.
            opened.close();
        }
        opened = layout;
    }

    void clear(SwipeLayout layout) {
        if (opened == layout) {
            opened = null;
        }
    }

    boolean isOpened(SwipeLayout layout) {
        return opened == layout;
    }

    /** Closes the open row, if any. */
    public void closeAll() {
        if (opened != null) {
            // The row's close() clears it here, so nothing is recorded afterwards.
            opened.close();
        }
    }
}
