/*
 * Shows a looping advert carousel. loadAdverts reads a JSON list cached in preferences into BarDao
 * objects and builds one page per advert, or a single contact-info page when there are none. It
 * hands these to a ViewPager whose adapter reports a very large page count and maps each position
 * back to an advert by modulo. A Handler advances the pager every three seconds; user drags and
 * onPause cancel it, and an idle pager or onResume schedules it again. Dots in pointLayout follow
 * the current advert, and tapping a page opens BarShowActivity with that advert's link and title.
 */
package com.renmetra.yzf.activity.index.bar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.BarDao;
import com.renmetra.yzf.util.FeatureFlags;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarFragment extends Fragment {

    @BindView(R.id.viewPager)
    ViewPager barviewPager;
    @BindView(R.id.viewGroup)
    LinearLayout pointLayout;
    /**
     * Page views built by loadAdverts; its size is the modulus that every pager position is
     * reduced by.
     */
    private List<View> views;
    /**
     * Adverts parsed from preferences; when non-empty, index i here matches index i in views.
     */
    private List<BarDao> adverts;
    private static final int MSG_SCROLL = 101;
    /**
     * Advert index whose dot is lit, so onPageSelected can clear it before lighting the next one.
     */
    private int currentIndex = 0;
    /**
     * Value the adapter's getCount returns: the page count for a single page, otherwise the
     * enlarged looping count.
     */
    private int pageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bar_layout_, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes written to preferences while paused show up, and
        // restarts the timer that onPause cancels.
        loadAdverts();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-advance while the fragment is paused; otherwise the handler would keep
        // moving the pager off screen.
        handler.removeMessages(MSG_SCROLL);
    }

    /**
     * Rebuilds the carousel from scratch with fresh lists, a new adapter and listener, and a
     * rescheduled timer, so it can run on every resume.
     */
    public void loadAdverts() {
        // The pages start again at advert 0; an index kept from a longer list would point past
        // the new dots.
        currentIndex = 0;
        views = new ArrayList<>();
        adverts = new ArrayList<>();
        // The cached value is a JSON array of objects with vfilepath, vurllink and title; a
        // missing key gives empty text and so no adverts.
        String json = PrefsUtil.getDzfString("advertvos", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsons = new JSONArray(json);
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject object = jsons.optJSONObject(i);
                    BarDao dao = new BarDao();
                    dao.setIconUrl(object.optString("vfilepath"));
                    dao.setIconLink(object.optString("vurllink"));
                    dao.setTitle(object.optString("title"));
                    adverts.add(dao);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int size = adverts.size();
        // With no adverts a single page shows a name and phone number instead of an image.
        if (size == 0) {
            View view = ResourceUtil.inflate(R.layout.nodata_adver);
            TextView tvFname = (TextView) view.findViewById(R.id.round_adver_tv_fname);
            TextView tvFtel = (TextView) view.findViewById(R.id.round_adver_tv_ftel);
            // Outside demo and type-zero mode the stored name and phone are shown and a tap dials
            // the displayed text; otherwise a fixed welcome line and hotline are used.
            if (FeatureFlags.isNotDemo() && !FeatureFlags.isTypeZero()) {
                tvFname.setText(PrefsUtil.getDzfString("fname", ""));
                tvFtel.setText(PrefsUtil.getDzfString("ftel", ""));
                tvFtel.setOnClickListener(v -> callPhone(tvFtel, v));
            } else {
                tvFname.setText("欢迎使用示例财税平台");
                tvFtel.setText("官网电话：400-555-0100");
                tvFtel.setOnClickListener(v -> callHotline(v));
            }
            views.add(view);
            // The lone fallback page gets no dots, and any dots from a previous load are removed.
            pointLayout.removeAllViews();
        } else {
            for (int i = 0; i < size; i++) {
                View view = ResourceUtil.inflate(R.layout.round_adver);
                ImageView iv = (ImageView) view.findViewById(R.id.round_adver_iv);
                TextView tvFname = (TextView) view.findViewById(R.id.round_adver_tv_fname);
                TextView tvFtel = (TextView) view.findViewById(R.id.round_adver_tv_ftel);
                LinearLayout llNoImg = (LinearLayout) view.findViewById(R.id.ll_no_img);
                tvFname.setText(PrefsUtil.getDzfString("fname", ""));
                final String phone = PrefsUtil.getDzfString("ftel", "");
                // The label carries a prefix, but the click dials the bare stored number captured
                // in phone.
                tvFtel.setText("电话：" + phone);
                tvFtel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ResourceUtil.callPhone(getActivity(), phone);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Without an icon path the image stays unloaded and the ll_no_img layout stays
                // visible.
                if (!TextUtils.isEmpty(adverts.get(i).getIconUrl())) {
                    String url = AppConstants.IMAGE_DOWNLOAD_URL + adverts.get(i).getIconUrl();
                    Picasso.with(getActivity()).load(url).placeholder(R.mipmap.index_ad_default_340).into(iv);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    llNoImg.setVisibility(View.GONE);
                }
                views.add(view);
            }
            // Dots are added only when there are at least two adverts.
            updateIndicators(size);
        }
        if (views.size() > 1) {
            // 以大数量页面模拟无限循环轮播
            pageCount = 10000 * views.size() * 10;
            // Dot 0 is lit because the middle start position always maps to advert 0.
            pointLayout.getChildAt(0).setBackgroundResource(R.drawable.indicator_selected);
        } else {
            // With one page the count is 1 and pageCount / 2 is 0, so the pager sits on its only
            // page.
            pageCount = views.size();
        }
        BarPagerAdapter adapter = new BarPagerAdapter();
        barviewPager.setAdapter(adapter);
        // Example: 3 pages give pageCount 300000, and setCurrentItem(150000) lands on 150000 % 3 =
        // 0. For any size the middle is 50000 × size, a multiple of size.
        barviewPager.setCurrentItem(pageCount / 2);
        // Setting the listener replaces the one from an earlier load, so reloads do not stack
        // listeners.
        barviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reduces the looping position to an advert index, e.g. position 150004 with 3
                // adverts gives 1.
                int item = position % views.size();
                pointLayout.getChildAt(currentIndex).setBackgroundResource(R.drawable.indicator_normal);
                pointLayout.getChildAt(item).setBackgroundResource(R.drawable.indicator_selected);
                currentIndex = item;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag or settle cancels the pending advance; once idle, a fresh 3-second delay
                // starts, so the next automatic move comes 3 seconds after the pager stops.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    handler.removeMessages(MSG_SCROLL);
                } else {
                    handler.removeMessages(MSG_SCROLL);
                    handler.sendEmptyMessageDelayed(MSG_SCROLL, 3 * 1000);
                }
            }
        });
        // Clears any message left from a previous load so only one advance is pending; with a
        // single page nothing is scheduled.
        handler.removeMessages(MSG_SCROLL);
        if (views.size() > 1) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL, 3 * 1000);
        }
    }

    @SensorsDataInstrumented
    private void callPhone(TextView tv, View v) {
        ResourceUtil.callPhone(getActivity(), tv.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void callHotline(View view) {
        ResourceUtil.callPhone(getActivity(), "400-555-0100");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Serves pageCount positions from the small set of page views by reducing each position modulo
     * views.size().
     */
    private class BarPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Each page is keyed by its own view, which instantiateItem returns.
            return v == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            position = position % views.size();
            View view = views.get(position);
            // Looping maps several positions to one index; with two adverts the neighbours on both
            // sides share an index, and adding one View to two parents throws, so each page gets a
            // fresh ImageView.
            if (getCount() > 1) {
                view = new ImageView(BarFragment.this.getContext());
                if (adverts != null && adverts.size() > 0) {
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                    // Loads the advert image with a placeholder and makes the page open that
                    // advert's link.
                    Glide.with(BarFragment.this.getContext()).load(AppConstants.IMAGE_DOWNLOAD_URL + adverts.get(position).getIconUrl()).placeholder(R.mipmap.index_ad_default_340).into((ImageView) view);
                    bindAdClick(adverts, view, position);
                } else {
                    Glide.with(BarFragment.this.getContext()).load(AppConstants.IMAGE_DOWNLOAD_URL).placeholder(R.mipmap.index_ad_default_340).into((ImageView) view);
                }
                container.addView(view);
            } else {
                // With one page the view prepared in loadAdverts is shown as is; bindAdClick
                // attaches nothing on the no-data page because adverts is empty.
                bindAdClick(adverts, view, position);
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 更新指示器
     */
    private void updateIndicators(int size) {
        pointLayout.removeAllViews();
        // A single advert gets no dots, matching the single-page pager.
        if (size < 2) {
            return;
        }
        // One dot per advert, each 12 × 12 pixels with a 10-pixel right gap, all starting
        // unselected.
        for (int i = 0; i < size; i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.indicator_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(0, 0, 10, 0);
            pointLayout.addView(view, params);
        }
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that creates the
     * fragment; it reacts only to MSG_SCROLL.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL) {
                scrollToNext();
            }
        }
    };

    private void scrollToNext() {
        int currentItem = barviewPager.getCurrentItem();
        // Advances one page and wraps to 0 at the last position; from the middle start that is
        // 50000 × size − 1 moves away.
        if (currentItem == barviewPager.getAdapter().getCount() - 1) {
            currentItem = 0;
        } else {
            currentItem++;
        }

        barviewPager.setCurrentItem(currentItem);
        // removeMessages first keeps exactly one advance pending even when the scroll-state
        // listener also reschedules.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, 3 * 1000);
    }

    /**
     * Makes the whole page open BarShowActivity with the advert's link and title, captured at bind
     * time; with an empty or null list no listener is attached.
     */
    private void bindAdClick(List<BarDao> adverts, View v, int i) {
        if (adverts != null && adverts.size() > 0) {
            final String iconLink = adverts.get(i).getIconLink();
            final String title = adverts.get(i).getTitle();
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    BarShowActivity.start(getActivity(), iconLink, title);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * These overrides call super first and then report the lifecycle event to the analytics
     * helper.
     */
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
