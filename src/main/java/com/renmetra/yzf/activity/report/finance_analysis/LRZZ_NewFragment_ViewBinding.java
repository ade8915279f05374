/*
 * Binds six views of an LRZZ_NewFragment: the time button, company name, a LineChart, the no-data
 * overlay, the bar-chart unit text and the report-time row. The constructor resolves each view by
 * resource id through the Finder as a required, typed view and assigns it to the target's field.
 * unbind clears the same six fields and the target reference, and throws if called a second time.
 */
package com.renmetra.yzf.activity.report.finance_analysis;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;
import com.github.mikephil.charting.charts.LineChart;

public class LRZZ_NewFragment_ViewBinding<T extends LRZZ_NewFragment>  implements Unbinder{
    protected T target;
    public LRZZ_NewFragment_ViewBinding(T target
            ,Finder finder, Object source) {
        this.target = target;
        // The field name timeSelectBtn maps to the layout id time_selectBtn; the field and id
        // names differ in several of these lookups, so a layout rename must be matched here by id.
        target.timeSelectBtn =finder.findRequiredViewAsType(source,R.id.time_selectBtn,"field 'timeSelectBtn'",TextView.class);
        target.companyNameTv =finder.findRequiredViewAsType(source,R.id.common_companyNameTv, "field 'companyNameTv'", TextView.class);
        target.mLineChart =finder.findRequiredViewAsType(source, R.id.lineChart1, "field 'mLineChart'", LineChart.class);
        target.noDataLayout =finder.findRequiredViewAsType(source, R.id.report_nodataLayout, "field 'noDataLayout'", RelativeLayout.class);
        target.barchar_dw =finder.findRequiredViewAsType(source, R.id.barchar_dw, "field 'barchar_dw'", TextView.class);
        target.rlReportTime =finder.findRequiredViewAsType(source, R.id.rl_report_time, "field 'rlReportTime'", RelativeLayout.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared last, so a repeated unbind finds it null and fails here before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.timeSelectBtn = null;
        target.companyNameTv = null;
        target.mLineChart = null;
        target.noDataLayout = null;
        target.barchar_dw = null;
        target.rlReportTime = null;
        this.target = null;
    }
}
