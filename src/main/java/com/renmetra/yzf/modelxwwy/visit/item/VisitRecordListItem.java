package com.renmetra.yzf.modelxwwy.visit.item;

import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.visit.model.VisitRecordModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One earlier visit: who, when, how, subject and feedback. Rows end with a thin line inside the
 * visit detail (LINE) and with a gap in the history list (BLOCK).
 */
public class VisitRecordListItem extends ItemBinder<VisitRecordModel> {

    public enum BottomSTYLE {
        LINE, BLOCK
    }

    private final BottomSTYLE style;

    public VisitRecordListItem(BottomSTYLE style) {
        this.style = style;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_visit_record;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, VisitRecordModel item, int index) {
        viewHolder.setText(R.id.tv_visit_record_uname, item.getUname())
                .setText(R.id.tv_visit_record_time, item.getDptime())
                .setText(R.id.tv_visit_record_mode, item.getVismodenm())
                .setText(R.id.tv_visit_record_matter, item.getVmatter())
                .setText(R.id.tv_visit_record_feedback, item.getVfback());
        viewHolder.setVisible(R.id.v_visit_record_line, style == BottomSTYLE.LINE);
        viewHolder.setVisible(R.id.v_visit_record_block, style == BottomSTYLE.BLOCK);
    }
}
