/*
 * Shows a scrolling text strip built from a JSON array of strings cached in preferences under
 * AppConstants.CERTIFICATE_TYPE. The whole strip is hidden when the array is empty or cannot be
 * read. Each resume or refresh call rebuilds the strip, and a tap on the strip or on any item
 * opens ZqrlDetailActivity.
 */
package com.renmetra.yzf.activity.index.bar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.bar.zqrl.ZqrlDetailActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.MarqueeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MarqueeViewBarFragment extends Fragment {

    @BindView(R.id.marqueeMainLayout)
    LinearLayout marqueeMainLayout;
    @BindView(R.id.marqueeLayout)
    LinearLayout marqueeLayout;
    @BindView(R.id.leftNameTv)
    TextView leftNameTv;
    @BindView(R.id.barMarqueeView)
    MarqueeView barMarqueeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_marquee_view_layout_, null);
        ButterKnife.bind(this, fragmentView);
        // The outer layout is the click target, so a tap anywhere on the strip opens the detail
        // screen and is recorded.
        marqueeMainLayout.setOnClickListener(v -> openDetail(v));
        return fragmentView;
    }

    @SensorsDataInstrumented
    private void openDetail(View v) {
        ZqrlDetailActivity.Companion.toStart(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        loadMarquee();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Rebuilds the strip on demand, outside the onResume path.
     */
    public void refresh() {
        loadMarquee();
    }

    private void loadMarquee() {
        // Removes the previous strip first so repeated loads do not stack copies in marqueeLayout.
        marqueeLayout.removeAllViews();
        // The MarqueeView filled below is the one inside this freshly inflated layout, not the
        // bound barMarqueeView field.
        View view = ResourceUtil.inflate(R.layout.marquee_view);
        MarqueeView marqueeView = (MarqueeView) view.findViewById(R.id.barMarqueeView);
        try {
            List<String> marquees = new ArrayList<>();
            // A missing key falls back to an empty array, which hides the strip below.
            JSONArray jsonArray = new JSONArray(PrefsUtil.getDzfString(AppConstants.CERTIFICATE_TYPE, "[]"));
            ToastUtil2.logDebug(jsonArray.toString());
            if (jsonArray.length() == 0) {
                marqueeMainLayout.setVisibility(View.GONE);
                // Returns before the new view is added, so marqueeLayout stays empty.
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each element into its text form, so numbers or objects still
                // appear as text.
                marquees.add(jsonArray.optString(i));
            }
            marqueeView.setData(marquees);
            // Every item opens the same detail screen; position and text are not used.
            marqueeView.setOnItemClickListener((position, textView) -> onItemClick(position, textView));
            marqueeLayout.addView(view);
            marqueeMainLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            marqueeMainLayout.setVisibility(View.GONE);
        }
    }

    private void onItemClick(int position, TextView textView) {
        ZqrlDetailActivity.Companion.toStart(getActivity());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
