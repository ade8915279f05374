/*
 * Shows one step of a service order. initView sends ServerDetailRequest with the task_id and
 * task_id_b extras. showDetail fills in the step's name, time and status, then rebuilds one row
 * per required material and one row per attachment. Each non-PDF attachment fetches its own
 * preview through loadAttachmentImage, and tapping any attachment row opens MakeDataDetailAcyivity
 * with that bean under "data".
 */
package com.renmetra.yzf.activity.index.server;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.bean.BaseStringBean;
import com.renmetra.yzf.activity.index.server.dao.ServerDetailBean;
import com.renmetra.yzf.activity.index.server.request.ServerDetailRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.http.Header;

public class ServerProgressDetaliActivity extends AbsBaseActivity {



    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_states)
    TextView tvDetailStates;
    @BindView(R.id.tv_detail_need)
    TextView tvDetailNeed;
    @BindView(R.id.list_detail_make)
    LinearLayout listDetailMake;
    @BindView(R.id.tv_detail_make)
    TextView tvDetailMake;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lin_server_detail)
    LinearLayout linServerDetail;


    @Override
    public int getLayoutId() {
        return R.layout.server_progress_detail_activity;
    }


    @Override
    public void initView() {
        String task_id=getIntent().getStringExtra("task_id");
        String task_id_b=getIntent().getStringExtra("task_id_b");
        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0,0);
        titleTextView.setText("步骤详情");
        HttpManager.getInstance().repost(this, new ServerDetailRequest(this, task_id, task_id_b));
    }

    public void showDetail(final ServerDetailBean bean) {

        tvDetailName.setText(bean.getVstepname());
        tvDetailTime.setText(bean.getAetime());
        tvDetailStates.setText(statu(bean.getBstatus()));
        // A null or empty list shows the tvDetailNeed placeholder. Only the other branch clears
        // linServerDetail, so rows from an earlier call stay in this case.
        if (bean.getFilebody()==null || bean.getFilebody().size() == 0){
            tvDetailNeed.setVisibility(View.VISIBLE);
        }else{
            tvDetailNeed.setVisibility(View.GONE);
            // Clearing first keeps a repeated showDetail call from duplicating rows.
            linServerDetail.removeAllViews();
            for (ServerDetailBean.FilebodyBean bean1 : bean.getFilebody()){
                View inflate = ResourceUtil.inflate(R.layout.server_progress_item);
                TextView tvDetailNeedName = (TextView)inflate. findViewById(R.id.tv_detail_need_name);
                TextView tvDetailNeedType = (TextView)inflate. findViewById(R.id.tv_detail_need_type);
                tvDetailNeedName.setText(bean1.getVfname());
                tvDetailNeedType.setText(filetype(bean1.getVfetype()));
                linServerDetail.addView(inflate);
            }
        }

        // Attachments follow the same pattern: the placeholder shows only when there are none.
        if (bean.getAttachbody()==null || bean.getAttachbody().size() == 0){
            tvDetailMake.setVisibility(View.VISIBLE);

        }
        else{
            tvDetailMake.setVisibility(View.GONE);
            listDetailMake.removeAllViews();
            // Each loop variable is its own binding, so every row's click handler opens the
            // attachment that row was built from.
            for (ServerDetailBean.AttachbodyBean attachment : bean.getAttachbody()){
                View inflate = ResourceUtil.inflate(R.layout.item_server_progress_detail);
                TextView tvMakeDataName = inflate. findViewById(R.id.tv_make_data_name);
                ImageView ivMakeData = inflate. findViewById(R.id.iv_make_data);
                tvMakeDataName.setText( attachment.getVfname());
                // Filetype is compared with "pdf" exactly, so it must be non-null. PDFs get a
                // fixed icon; anything else gets a preview loaded over the network.
                if (attachment.getFiletype().equals("pdf")){
                    ivMakeData.setImageResource(R.drawable.ico_pdf);
                }else{
                    // One request is sent per image attachment, and each response writes into the
                    // ImageView of its own row.
                    loadAttachmentImage(ivMakeData, attachment.getTask_id_b3());
                }
                listDetailMake.addView(inflate);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", attachment);
                        openActivity(MakeDataDetailAcyivity.class, bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }

    /**
     * Fetches one attachment preview using buildAttachmentParams and expects a JSON BaseStringBean
     * whose data is base64 image text. A null data shows the server's msg as a toast. Any
     * exception while parsing or decoding is printed and dropped, so the row keeps its empty
     * image.
     */
    private void loadAttachmentImage(final ImageView ivMakeData, final String taskIdB3) {
        final String url = "https://api.example" + ApiUrls.ATTACHMENT_URL;
        RequestParams params = buildAttachmentParams(taskIdB3);
        HttpManager.getInstance().get(this, url,
                params,
                new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        try {
                            // Decodes the bytes with the platform default charset.
                            String str = new String(responseBody);
                            final BaseStringBean baseStringBean = JsonUtil.fromJson(str, BaseStringBean.class);
                            if (baseStringBean.getData() != null) {
                                showAttachmentImage(ivMakeData, baseStringBean);
                            } else {
                                ToastUtil2.showAppToast(baseStringBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                });
    }

    /**
     * The code must be exactly 200 for the image to be shown, even when data is present; any other
     * code shows msg instead.
     */
    private void showAttachmentImage(ImageView ivMakeData, BaseStringBean bean) {
        int code = bean.getCode();
        if (code == 200){
           Bitmap bitmap = BitmapUtils.base64ToBitmap(bean.getData());
            ivMakeData.setImageBitmap(BitmapUtils.base64ToBitmap(bean.getData()));
        } else {
            ToastUtil2.showAppToast(bean.getMsg());
        }
    }
    /**
     * Sends taskId_b3 and a fixed operate value, then passes the params through
     * RequestParamsBuilder.withCorpParams and returns that result.
     */
    public RequestParams buildAttachmentParams(final String taskIdB3) {
        RequestParams params = new RequestParams();
        params.put("taskId_b3", taskIdB3);
        params.put("operate", "21");
        return RequestParamsBuilder.withCorpParams(params);
    }


    /**
     * Maps a step status from 1 to 4 to its label; for example, 2 gives "办理中". Any other value,
     * including 0, gives an empty string.
     */
    private String statu(int a) {
        String text = "";
        switch (a) {
            case 1:
                text = "待办理";
                break;
            case 2:
                text = "办理中";
                break;
            case 3:
                text = "已终止";
                break;
            case 4:
                text = "已完成";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Maps a material kind from 0 to 3 to its label; for example, 1 gives "复印件". Values outside
     * that range give an empty string.
     */
    private String filetype(int a) {
        String text = "";
        switch (a) {
            case 0:
                text = "原件";
                break;
            case 1:
                text = "复印件";
                break;
            case 2:
                text = "电子资料";
                break;
            case 3:
                text = "打印资料";
                break;
            default:
                break;
        }
        return text;
    }
}
