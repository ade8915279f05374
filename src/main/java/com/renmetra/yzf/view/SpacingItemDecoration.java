/*
 * Adds gaps around RecyclerView children by filling item offsets, with separate rules for vertical
 * and horizontal lists. The parent must use a LinearLayoutManager or a subclass, because
 * getItemOffsets casts to it. In both orientations the item at adapter position 0 gets no top
 * offset.
 */
package com.renmetra.yzf.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public SpacingItemDecoration(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Vertical list: each item gets horizontalSpacing on the left and right and
        // verticalSpacing above it, except position 0. With vertical 16, rows sit 16 apart and
        // nothing is added above the first row.
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {

            Log.d("TAG","VERTICAL");
            //水平留白
            outRect.top = verticalSpacing;  //上方留白
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            }
            int pos = parent.getChildAdapterPosition(view);
            int lastPos = linearLayoutManager.getItemCount() - 1;
        } else {
            Log.d("TAG","HORIZONTAL");
            //垂直留白
            int pos = parent.getChildAdapterPosition(view);
            int lastPos = linearLayoutManager.getItemCount() - 1;
            // Horizontal list: only the last item gets right spacing, while every item gets left
            // spacing. With horizontal 8, neighbours sit 8 apart and both ends have an 8 margin.
            // Top and bottom take verticalSpacing, except that position 0 has no top.
            if (pos == lastPos) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing; //左边留白
            outRect.bottom = verticalSpacing;  //下方留白
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            }
        }
    }

}
