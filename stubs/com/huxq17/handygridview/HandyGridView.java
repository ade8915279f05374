package com.huxq17.handygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huxq17.handygridview.b.b_2;

/**
 * Stand-in for com.huxq17.handygridview.HandyGridView (not served): a GridView whose cells can be
 * dragged to a new place. A long press picks a cell up; while the finger moves, each cell it passes
 * over is reported to the adapter (when the adapter implements b_2) as a move from the dragged
 * position to that one, and the adapter reorders its own list. Fixed cells neither move nor take
 * a drop.
 */
public class HandyGridView extends GridView {

    private b_2 itemMovedListener;
    private int dragPosition = INVALID_POSITION;

    public HandyGridView(Context context) {
        this(context, null);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(position);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        itemMovedListener = adapter instanceof b_2 ? (b_2) adapter : null;
        dragPosition = INVALID_POSITION;
    }

    /** Picks up the cell at position; false when it cannot be dragged. */
    public boolean startDrag(int position) {
        if (itemMovedListener == null || position == INVALID_POSITION || itemMovedListener.a(position)) {
            return false;
        }
        dragPosition = position;
        return true;
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                break;
            case MotionEvent.ACTION_UP:
                moveTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                stopDrag(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(ev);
                break;
            default:
                break;
        }
        return true;
    }

    /** The dragged cell passes over position: the adapter moves it there. */
    private void moveTo(int position) {
        if (position == INVALID_POSITION || position == dragPosition || itemMovedListener.a(position)) {
            return;
        }
        itemMovedListener.a(dragPosition, position);
        dragPosition = position;
    }

    /** Ends the drag; the list view's own touch state is cancelled so no click follows. */
    private void stopDrag(MotionEvent ev) {
        dragPosition = INVALID_POSITION;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
