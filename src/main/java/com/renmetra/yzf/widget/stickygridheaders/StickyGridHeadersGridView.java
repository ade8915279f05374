package com.renmetra.yzf.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid whose items are grouped under headers (StickyHeaderAdapter): each group starts on a new row
 * with its header drawn across the whole width. The header takes the row's first cell and is drawn
 * over the empty cells after it; the group's last row is padded with empty cells. The grid needs a
 * fixed numColumns. Item click positions are the adapter's own; header and empty cells do not click.
 */
public class StickyGridHeadersGridView extends GridView {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FILLER = 2;

    private HeadersAdapter headersAdapter;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headersAdapter != null) {
            headersAdapter.release();
            headersAdapter = null;
        }
        if (adapter instanceof StickyHeaderAdapter) {
            headersAdapter = new HeadersAdapter((StickyHeaderAdapter) adapter);
            super.setAdapter(headersAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (headersAdapter == null) {
                    listener.onItemClick(parent, view, position, id);
                    return;
                }
                int item = headersAdapter.itemAt(position);
                if (item >= 0) {
                    listener.onItemClick(parent, view, item, id);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is known only once the grid is measured: lay the cells out again for it.
        if (headersAdapter != null && headersAdapter.builtColumns != columns()) {
            headersAdapter.build();
            headersAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /**
     * Lays the wrapped adapter's items out in grid cells: a header cell and empty cells for each
     * group's first row, then the group's items, then empty cells up to the row's end.
     */
    private class HeadersAdapter extends BaseAdapter {

        private final StickyHeaderAdapter wrapped;
        /**
         * For each cell: the item's position, or -1 - (first item of the group) for a header, or
         * Integer.MIN_VALUE for an empty cell.
         */
        private final List<Integer> cells = new ArrayList<>();
        private int builtColumns;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                build();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                build();
                notifyDataSetInvalidated();
            }
        };

        HeadersAdapter(StickyHeaderAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(observer);
            build();
        }

        void release() {
            wrapped.unregisterDataSetObserver(observer);
        }

        private void build() {
            cells.clear();
            int columns = columns();
            builtColumns = columns;
            int count = wrapped.getCount();
            int i = 0;
            while (i < count) {
                long header = wrapped.getHeaderId(i);
                cells.add(-1 - i);
                for (int k = 1; k < columns; k++) {
                    cells.add(Integer.MIN_VALUE);
                }
                int inRow = 0;
                while (i < count && wrapped.getHeaderId(i) == header) {
                    cells.add(i);
                    inRow = (inRow + 1) % columns;
                    i++;
                }
                while (inRow != 0) {
                    cells.add(Integer.MIN_VALUE);
                    inRow = (inRow + 1) % columns;
                }
            }
        }

        int itemAt(int cell) {
            Integer value = cells.get(cell);
            return value >= 0 ? value : -1;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            int item = itemAt(position);
            return item >= 0 ? wrapped.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            int value = cells.get(position);
            if (value >= 0) {
                return TYPE_ITEM;
            }
            return value == Integer.MIN_VALUE ? TYPE_FILLER : TYPE_HEADER;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return cells.get(position) >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int value = cells.get(position);
            if (value >= 0) {
                return wrapped.getView(value, convertView, parent);
            }
            if (value == Integer.MIN_VALUE) {
                View filler = convertView != null ? convertView : new View(getContext());
                filler.setVisibility(View.INVISIBLE);
                return filler;
            }
            HeaderCell cell = convertView instanceof HeaderCell ? (HeaderCell) convertView : new HeaderCell(getContext());
            View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            View header = wrapped.getHeaderView(-1 - value, old, cell);
            if (header != old) {
                cell.removeAllViews();
                cell.addView(header);
            }
            return cell;
        }
    }

    /**
     * The header's cell: as wide as the whole grid, so it covers the empty cells of its row.
     */
    private class HeaderCell extends FrameLayout {

        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
