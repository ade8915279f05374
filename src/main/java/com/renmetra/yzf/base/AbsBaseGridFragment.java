package com.renmetra.yzf.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.renmetra.yzf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing its data in a grid. Each cell is a {@link GridItem} made for the cell's view
 * type ({@link #createItem(int)}; one type by default, made by {@link #createDefaultItem()}) and
 * kept with the cell view, so a recycled cell is filled again by the same item.
 */
public abstract class AbsBaseGridFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private GridAdapter adapter;
    private List data = new ArrayList();

    protected abstract void loadData(Bundle savedInstanceState);

    protected abstract GridItem createDefaultItem();

    /**
     * The cell for a view type, as {@link #getItemViewType(int)} gives it.
     */
    protected GridItem createItem(int viewType) {
        return createDefaultItem();
    }

    protected int getViewTypeCount() {
        return 1;
    }

    protected int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_grid;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        gridView = (GridView) view.findViewById(R.id.base_grid_view);
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loadData(savedState);
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Shows the list; the grid keeps the given list, so later changes to it show on the next call.
     */
    public void setData(List list) {
        data = list == null ? new ArrayList() : list;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List getData() {
        return data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return AbsBaseGridFragment.this.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return AbsBaseGridFragment.this.getItemViewType(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItem item;
            if (convertView == null) {
                item = createItem(getItemViewType(position));
                convertView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false);
                item.bindView(convertView);
                convertView.setTag(item);
            } else {
                item = (GridItem) convertView.getTag();
            }
            item.bindData(data.get(position));
            return convertView;
        }
    }
}
