/*
 * Shows each attachment of a service detail as a row with its name and a preview icon or image.
 * getView binds a recycled row. It shows a PDF icon for PDF files; otherwise it shows a
 * placeholder while loadPreview fetches the preview over HTTP, using parameters from buildParams.
 * The preview ImageView's tag holds the task id of the request that view is waiting for, so a late
 * response for a row that has since been reused is dropped. showBitmap then decodes the base64
 * image data into the view.
 */
package com.renmetra.yzf.activity.index.server.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.contract.bean.BaseStringBean;
import com.renmetra.yzf.activity.index.server.dao.ServerDetailBean;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.Objects;

public class AttachmentListAdapter extends BaseListAdapter<ServerDetailBean.AttachbodyBean> {

    /**
     * Used both as the context for inflating rows and as the context handed to the HTTP manager
     * and the response handler.
     */
    private AbsBaseActivity activity;

    public AttachmentListAdapter(AbsBaseActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and their child views cached in a holder stored as the view's
        // tag; a reused convertView skips inflation and findViewById.
        AttachmentViewHolder holder = null;
        if (convertView == null) {
            holder = new AttachmentViewHolder();
            convertView = View.inflate(activity, R.layout.item_server_progress_detail, null);
            holder.imagePreview = convertView.findViewById(R.id.iv_make_data);
            holder.textName = convertView.findViewById(R.id.tv_make_data_name);

            convertView.setTag(holder);
        } else {
            holder = (AttachmentViewHolder) convertView.getTag();
        }

        holder.textName.setText(dataList.get(position).getVfname());
        // A PDF row clears the preview tag. A response still pending for the row this view showed
        // before then fails the tag check and cannot overwrite the PDF icon.
        if (dataList.get(position).getFiletype().equals("pdf")) {
            holder.imagePreview.setImageResource(R.drawable.ico_pdf);
            holder.imagePreview.setTag(null);
        } else {
            // The placeholder replaces any image left from a reused row until the preview arrives.
            holder.imagePreview.setImageResource(R.drawable.default_error);
            loadPreview(holder.imagePreview, dataList.get(position).getTask_id_b3(), dataList.get(position).getFiletype());
        }

        return convertView;
    }

    private void loadPreview(final ImageView imageView, final String task_id_b3, final String filetype) {
        // Tagging the view with this id marks it as waiting for this request; a later bind of the
        // same view replaces the tag.
        imageView.setTag(task_id_b3);

        String url = "https://service.example" + ApiUrls.SERVER_API_PATH;

        HttpManager.getInstance().get(this.activity, url,
                buildParams(task_id_b3),
                new JsonResponseHandler(this.activity) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        super.onSuccess(statusCode, headers, responseBody);
                        // Objects.equals also copes with a null tag. If the view was rebound to
                        // another task or to a PDF row, the response is ignored. Example: a row
                        // requests id "a", then the view is scrolled and rebound to id "b"; when
                        // the reply for "a" arrives the tag is "b", so it returns.
                        if (!Objects.equals(task_id_b3, imageView.getTag())) {
                            return;
                        }
                        try {
                            BaseStringBean response = JsonUtil.fromJson(new String(responseBody), BaseStringBean.class);
                            // With no data, the server message is toasted instead of an image.
                            // Parse errors are caught below and only printed, which leaves the
                            // placeholder in place.
                            if (response.getData() != null) {
                                if (filetype.equals("pdf")) {
                                    imageView.setImageResource(R.drawable.ico_pdf);
                                } else {
                                    showBitmap(imageView, response);
                                }

                            } else ToastUtil2.showAppToast(response.getMsg());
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

    // The response data holds the preview image as a base64 string
    private void showBitmap(ImageView imageView, BaseStringBean body) {
        // Only code 200 is shown as an image; any other code toasts the server message and leaves
        // the placeholder.
        if (body.getCode() == 200) {
            BitmapUtils.base64ToBitmap(body.getData());
            imageView.setImageBitmap(BitmapUtils.base64ToBitmap(body.getData()));
        } else {
            ToastUtil2.showAppToast(body.getMsg());
        }
    }

    /**
     * Builds the query for one preview from the task id under "taskId_b3" and operate "21", passes
     * it through RequestParamsBuilder.withCorpParams and returns what that gives back.
     * MakeDataDetailRequest sends the same two fields.
     */
    public RequestParams buildParams(String task_id_b3) {
        RequestParams params = new RequestParams();
        params.put("taskId_b3", task_id_b3);
        params.put("operate", "21");

        return RequestParamsBuilder.withCorpParams(params);
    }

    class AttachmentViewHolder {
        TextView textName;
        ImageView imagePreview;
    }


}
