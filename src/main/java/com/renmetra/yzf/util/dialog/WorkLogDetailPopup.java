/*
 * Fills a full-screen popup with one work log entry read from a string map and closes on a tap.
 * isTodayMode chooses between the daily keys, which keep the layout's own titles, and the weekly
 * keys, which come with replaced titles. When inten_type is "2", the avatar comes from the
 * logged-in user's stored photo and the recipient list is split into a grid. Otherwise the avatar
 * comes from the entry's photopath.
 */
package com.renmetra.yzf.util.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.adapter.StringListAdapter;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.CircleImageView;
import com.renmetra.yzf.view.ExpandGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkLogDetailPopup extends PopupWindow {

    private CircleImageView userIcon;
    private TextView userNameText, timeText;
    private TextView finishTitleText;
    private TextView finishContentText;
    private TextView unfinishTitleText;
    private TextView unfinishContentText;

    private LinearLayout receiverPanel;
    private ExpandGridView gridView;

    private View contentView;

    public WorkLogDetailPopup(Context context, Map<String, String> nsp, boolean isTodayMode, String inten_type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_worklog_detail_, null);

        userIcon = (CircleImageView) contentView.findViewById(R.id.userIcon);
        userNameText = (TextView) contentView.findViewById(R.id.userNameTV);
        finishTitleText = (TextView) contentView.findViewById(R.id.worklog_finish_title_tv);
        finishContentText = (TextView) contentView.findViewById(R.id.worklog_finish_content_tv);
        unfinishTitleText = (TextView) contentView.findViewById(R.id.worklog_unfinish_title_tv);
        unfinishContentText = (TextView) contentView.findViewById(R.id.worklog_unfinish_content_tv);
        receiverPanel = (LinearLayout) contentView.findViewById(R.id.mysend_worklog_revicerpanel);
        gridView = (ExpandGridView) contentView.findViewById(R.id.mysend_worklogGridView);
        timeText = (TextView) contentView.findViewById(R.id.worklog_timeTv);

        userNameText.setText(nsp.get("username"));
        timeText.setText(nsp.get("creattime"));

        if (isTodayMode) {
            finishContentText.setText(nsp.get("todaycompleted"));
            unfinishContentText.setText(nsp.get("undone"));
        } else {
            // Weekly mode replaces the titles; "本周完成工作" and "下周工作计划" mean work finished this week
            // and the plan for next week.
            finishTitleText.setText("本周完成工作");
            unfinishTitleText.setText("下周工作计划");
            finishContentText.setText(nsp.get("thisweek"));
            unfinishContentText.setText(nsp.get("nextweek"));
        }

        if ("2".equals(inten_type)) {
            receiverPanel.setVisibility(View.VISIBLE);
            // The stored photourl, which defaults to an empty string, is appended to the image
            // base URL. If loading fails, Picasso shows the default user icon.
            Picasso.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + PrefsUtil.getLoginString("photourl", ""))
                    .error(R.mipmap.user_icon).into(userIcon);
            String receviceIds = nsp.get("recipient");
            // The grid gets an adapter only when recipients exist, so otherwise it stays empty.
            if (!TextUtils.isEmpty(receviceIds)) {
                List<String> ids = splitRecipients(receviceIds);
                StringListAdapter adapter = new StringListAdapter(ids, context);
                gridView.setAdapter(adapter);
            }
        } else {
            // Other types show the image at the entry's photopath, with the same fallback icon.
            String path = nsp.get("photopath");
            Picasso.with(context).load(AppConstants.IMAGE_DOWNLOAD_URL + path)
                    .error(R.mipmap.user_icon).into(userIcon);
        }

        // The content view fills the whole popup, so a tap anywhere on it that no child consumes
        // closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);


        setFocusable(true);

        // A translucent black ARGB colour dims whatever lies behind the full-screen popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * 按逗号拆分收件人id
     */
    private List<String> splitRecipients(String recipientsStr) {
        // Splits on commas with String.split, which drops trailing empty pieces: "a,b," gives [a,
        // b], and an empty or null input gives an empty list.
        List<String> revs = new ArrayList<>();
        if (!TextUtils.isEmpty(recipientsStr)) {
            String[] strs = recipientsStr.split(",");
            for (int i = 0; i < strs.length; i++) {
                revs.add(strs[i]);
            }
        }
        return revs;
    }
}
