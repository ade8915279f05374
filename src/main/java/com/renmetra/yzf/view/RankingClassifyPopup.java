/*
 * Shows a popup list of TypeItem entries under an anchor view and reports the user's pick or the
 * popup closing to an OnClassifySelectListener. The constructor inflates the layout, binds the
 * items through the inner ClassifyAdapter and shows the popup at once, so creating an instance is
 * enough to display it. Tapping a row calls dismiss() first and then onClassifySelected with the
 * row index and item. Every dismissal, including that one, reaches onDismissed through the dismiss
 * listener. A key event on the list or a touch on the root content view also closes the popup.
 */
package com.renmetra.yzf.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.financial.item.TypeItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RankingClassifyPopup extends PopupWindow {


    private OnClassifySelectListener listener;

    public RankingClassifyPopup(final Activity context, final List<TypeItem> items, View view, final
    OnClassifySelectListener listener) {
        super(context);
        this.listener = listener;
        // Both sizes start as MATCH_PARENT. On API 24 and later, the showAsDropDown override below
        // replaces the height before showing.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout
                .popup_window_ranking_classify, null);
        setContentView(contentView);
        ListView lv_ranking_classify = contentView.findViewById(R.id.lv_ranking_classify);
        if (adapter != null) adapter = null;
        adapter = new ClassifyAdapter<String>(context, items);
        lv_ranking_classify.setAdapter(adapter);
        //  这里需要设置
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color
                .transparent)));
        // Calls the override below, which sizes the height to the space under the anchor before
        // the window is shown.
        showAsDropDown(view);
        lv_ranking_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // dismiss() runs first and fires the dismiss listener, so the caller gets
                // onDismissed before onClassifySelected. Index i points into the same items list
                // that the adapter displays.
                dismiss();
                RankingClassifyPopup.this.listener.onClassifySelected(i, items.get(i));
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        lv_ranking_classify.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returns true for every key code and action, so the list consumes all key events
                // and any key press closes the popup.
                dismiss();
                return true;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RankingClassifyPopup.this.listener.onDismissed();
            }
        });

        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch after dismissing, so it goes no further.
                setFocusable(false);
                dismiss();
                return true;
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes the distance from the anchor's visible bottom
        // edge to the bottom of the display. For example, a 1920-pixel display with an anchor
        // whose visible rect ends at 400 gives h = 1520, so the popup covers exactly the area
        // below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    ClassifyAdapter adapter;

    /**
     * Binds each TypeItem's text into a list_item_rank_title_content row. A recycled view keeps
     * its ViewHolder as its tag, so findViewById runs only when a row is first inflated.
     */
    class ClassifyAdapter<T> extends BaseAdapter {
        private Context context;
        private List<TypeItem> items = new ArrayList<TypeItem>();

        public ClassifyAdapter(Context context, List<TypeItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.list_item_rank_title_content, null);
                holder.nameView = view.findViewById(R.id.tvPopItemName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.nameView.setText(items.get(i).getText());
            return view;
        }

        private class ViewHolder {
            TextView nameView;
        }
    }


    /**
     * Callback contract: onClassifySelected gets the tapped row's index and item, and onDismissed
     * fires on every path that closes the popup.
     */
    public interface OnClassifySelectListener {
        void onClassifySelected(int position, TypeItem classifyItem);

        void onDismissed();
    }

}
