package com.renmetra.yzf.activity.report.boss;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.List;

/**
 * A page of the boss report. Its layout holds the period label (report_dateTv), the report
 * (report_contentLayout) and the error page (report_errorLayout). The page finds its views in
 * bindViews() and loads for the host's period in setupView(); tapping the period label asks the
 * host for another period, after which setupView() runs again.
 */
public abstract class BaseReportFragment extends Fragment {

    protected Context context;
    protected View rootView;
    protected TextView dateTv;
    protected StatusLayout statusLayout;

    public abstract Object getLayoutId();

    public abstract String getTitle();

    public abstract void bindViews();

    public abstract void setupView();

    /**
     * Called by the host when another tab is selected.
     */
    public abstract void onPageHidden();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        context = getActivity();
        Object layout = getLayoutId();
        rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        dateTv = findView(R.id.report_dateTv);
        statusLayout = new StatusLayout(findView(R.id.report_contentLayout), findView(R.id.report_errorLayout));
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BossReportActivity) getActivity()).choosePeriod(BaseReportFragment.this);
            }
        });
        bindViews();
        setupView();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public boolean hasData(List<?> list) {
        boolean has = list != null && !list.isEmpty();
        if (has) {
            statusLayout.showContent();
        } else {
            statusLayout.showError();
        }
        return has;
    }

    /**
     * Switches between the report and its error page.
     */
    public static class StatusLayout {

        private final View content;
        private final View error;

        StatusLayout(View content, View error) {
            this.content = content;
            this.error = error;
        }

        public void showContent() {
            content.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
        }

        public void showError() {
            content.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        }
    }
}
