/*
 * Fills one row of the employee work list. attachItemView wires the five view fields to the row's
 * inflated layout, and bindItem then writes a WorkStat's name, three counts and avatar into them
 * for each position. The fields are shared between the two calls, so bindItem depends on
 * attachItemView having run first.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.bookkeepwork.model.EmployeeWorkData;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.ImageLoader;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class EmpWorkItem extends ItemBinder<EmployeeWorkData.WorkStat> {


    @BindView(R.id.civ_iew_icon)
    CircleImageView civIewIcon;
    @BindView(R.id.tv_iew_name)
    TextView tvIewName;
    @BindView(R.id.tv_iew_kh_count)
    TextView tvIewKhCount;
    @BindView(R.id.tv_iew_pz_count)
    TextView tvIewPzCount;
    @BindView(R.id.tv_iew_fl_count)
    TextView tvIewFlCount;


    @Override
    public void attachItemView(View itemView) {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, EmployeeWorkData.WorkStat work, int position) {
        // A null item returns without touching the views, so they keep whatever they last showed.
        if (work!=null){
            tvIewName.setText(work.getName());
            // Appending to "" turns the int into text, because passing the int to setText directly
            // would be read as a string resource id.
            tvIewKhCount.setText(""+work.getKhCount());
            tvIewPzCount.setText(""+work.getPzCount());
            tvIewFlCount.setText(""+work.getFlCount());
            // The same placeholder drawable is given for both the loading image and the failure
            // image.
            ImageLoader.loadBitmapSized(ImageUrlUtil.getImageUrl(work.getIconUrl()), civIewIcon, R.drawable.manage_place_holder, R.drawable.manage_place_holder);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_employee_work;
    }




}
