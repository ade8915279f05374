/*
 * Fills a RecyclerView with seals from a QianZhangListBean data list, each row showing a type
 * label, a status button and an image fetched for that row. onBindViewHolder sets the label from
 * itype, styles the button by vstatus, installs the click listener when one is set, and posts a
 * request for the seal image. Clicks on rows with vstatus 1 are only tracked; other rows store
 * their status view in selectedView before calling the listener, so markSelectedFailed can restyle
 * it later. The context must be a QianZhangListActivity, since each image request casts it to one.
 */
package com.renmetra.yzf.activity.index.contract.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.QianZhangListActivity;
import com.renmetra.yzf.activity.index.contract.bean.BaseStringBean;
import com.renmetra.yzf.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Objects;

import org.apache.http.Header;

public class SealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must come through the two-argument constructor, as getItemCount reads its size and nothing
     * else sets it.
     */
    private List<QianZhangListBean.DataBean> dataList;
    public ItemClickListener itemClickListener;
    private Context context;
    /**
     * Status view of the last row clicked, kept for markSelectedFailed.
     */
    private TextView selectedView = null;

    public SealListAdapter(Context context) {
        this.context = context;

    }

    public SealListAdapter(Context context, List<QianZhangListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.qianz_list_item, parent, false);
        return new SealViewHolder(itemLayout);
    }

    /**
     * Context.getDrawable(int) needs API 21, which is why this method and markSelectedFailed carry
     * the annotation.
     */
    @RequiresApi(api = 21)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SealViewHolder) {
            SealViewHolder sealHolder = (SealViewHolder) holder;
            sealHolder.nameView.setText(getItypeText(dataList.get(position).getItype()));
            // vstatus 1 gets the normal background and any other value the blue one.
            if (dataList.get(position).getVstatus() == 1) {
                sealHolder.queryView.setText("");
                sealHolder.queryView.setBackground(context.getDrawable(R.drawable.button_normal_bg));
            } else {
                sealHolder.queryView.setText("");
                sealHolder.queryView.setBackground(context.getDrawable(R.drawable.button_financial_blue_bg));
            }
        }

        // The listener is read at bind time, so setOnItemClickListener must be called before rows
        // are bound for them to react.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // position is the value captured when this row was bound.
                    if (dataList.get(position).getVstatus() == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    selectedView = ((SealViewHolder) holder).queryView;
                    itemClickListener.onItemClick(v, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        // Every bind sends a new image request, including rebinds of the same row.
        loadSealImage(((SealViewHolder) holder).imageView, dataList.get(position).getPk_seal());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Does nothing until some row has been clicked.
     */
    @RequiresApi(api = 21)
    public void markSelectedFailed() {
        if (selectedView == null) {
            return;
        }
        selectedView.setText("");
        selectedView.setBackground(context.getDrawable(R.drawable.button_scan_fail_normal));

    }


    private class SealViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView queryView;
        TextView nameView;

        public SealViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_qz_name);
            imageView = (ImageView) itemView.findViewById(R.id.image_qz);
            queryView = (TextView) itemView.findViewById(R.id.tv_qz_quer);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static abstract class ItemClickListener {
        public abstract void onItemClick(View view, int position);

    }

    private void loadSealImage(final ImageView imageView, final String pk_scal) {
        // The seal id tag lets the reply check that the view still shows this seal.
        imageView.setTag(pk_scal);
        String url = "https://api.service.example" + ApiUrls.SEAL_IMAGE;
        // The handler needs the context cast to QianZhangListActivity, so any other context throws
        // ClassCastException here.
        HttpManager.getInstance().post(context, url, buildParams(pk_scal), new JsonResponseHandler((QianZhangListActivity) context) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A recycled row now shows another seal; this answer is for the one it showed before.
                if (!Objects.equals(pk_scal, imageView.getTag())) {
                    return;
                }
                // Parse and display errors are caught and printed, and the image stays as it was.
                try {
                    BaseStringBean bean = JsonUtil.fromJson(new String(responseBody), BaseStringBean.class);
                    // Null data shows the message as a toast; with data, showSealImage still
                    // checks the code.
                    if (bean.getData() != null) {
                        showSealImage(imageView, bean);

                    } else {
                        ToastUtil2.showAppToast(bean.getMsg());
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

    private void showSealImage(ImageView imageView, BaseStringBean bean) {
        // Only a code of 200 sets the bitmap that BitmapUtils decodes from the Base64 data; other
        // codes show the message.
        if (bean.getCode() == 200) {
            BitmapUtils.base64ToBitmap(bean.getData());
            Bitmap bitmap = BitmapUtils.base64ToBitmap(bean.getData());
            imageView.setImageBitmap(bitmap);

        } else {
            ToastUtil2.showAppToast(bean.getMsg());
        }

    }

    /**
     * Sends the same corp ids as the seals request in QueRenActivity, plus the seal id as sealid.
     */
    public RequestParams buildParams(String pk_scal) {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("sealid", pk_scal);
        return RequestParamsBuilder.withCorpParams(params);
    }

    private String getItypeText(int itype) {
        String type = "";
        // Values other than 0, 1 and 2 match no case and return the initial value.
        switch (itype) {
            case 0:
                type = "";
                break;
            case 1:
                type = "";
                break;
            case 2:
                type = "";
                break;
        }
        return type;
    }

}
