/*
 * Uploads one image and records the URL returned for it. getParams sends operate "206", the corp
 * id, the photo type ".jpg", and the file encoded by BitmapUtils.fileToHexJpeg, placed under the
 * caller-chosen parameter name imageField. On success the message is shown. When the code is
 * ResultCode2.CODE_NONE, the URL is read from the data under resultKey and stored in preferences
 * under that same key. Picasso's cache entry for the full URL is then cleared, and a
 * ShowBigImageActivity is given the new image to display.
 */
package com.renmetra.yzf.publicmodel.enterprise.request;

import android.text.TextUtils;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.net.ResponseParser;
import com.renmetra.yzf.net.ResultCode2;
import com.renmetra.yzf.publicmodel.enterprise.EnterpriseMainActivity;
import com.renmetra.yzf.publicmodel.enterprise.ShowBigImageActivity;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;

public class UploadPhotoRequest extends JsonResponseHandler {
    private String imageField;
    private String resultKey;
    private String imagePath;
    private SuperActivity activity;

    public UploadPhotoRequest(SuperActivity activity, String imageField, String resultKey, String imagePath) {
        super(activity);
        this.activity = activity;
        this.imageField = imageField;
        this.resultKey = resultKey;
        this.imagePath = imagePath;
    }

    @Override
    public RequestParams getParams() {
        RequestParams param = new RequestParams();
        String base64Str = null;
        // With a null or empty path, no file is read and the image parameter is put with a null
        // value.
        if (!TextUtils.isEmpty(imagePath)) {
            base64Str = BitmapUtils.fileToHexJpeg(imagePath);
        }
        param.put("phototype", ".jpg");
        param.put("operate", "206");
        param.put("cid", PrefsUtil.getCorp());
        param.put(imageField, base64Str);
        return RequestParamsBuilder.withCorpParams(param);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult result = ResponseParser.parseResult(responseBody);
        handleResponse(result);
    }

    private void handleResponse(ApiResult result) {
        try {
            activity.showToast(result.getMsg());
            if (result.getCode().equals(ResultCode2.CODE_NONE)) {
                String imageUrl = result.getData().optString(resultKey);
                // The URL is stored under resultKey, so the screen reads the new image from the
                // same preference key it asked for.
                PrefsUtil.putDzfString(resultKey, imageUrl);

                String urlPath = AppConstants.IMAGE_DOWNLOAD_URL + imageUrl;
                // Clearing the cache entry makes Picasso fetch the image again, even when the new
                // upload comes back with an unchanged URL.
                Picasso.with(activity).invalidate(urlPath);
                // Only a ShowBigImageActivity gets the new image shown. Any other activity gets
                // just the toast, the stored URL and the cleared cache.
                if (!(activity instanceof EnterpriseMainActivity) && activity instanceof ShowBigImageActivity) {
                    ShowBigImageActivity sbia = (ShowBigImageActivity) activity;
                    sbia.showImage(urlPath);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the result is only printed, so neither the preference nor
            // the image is updated.
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        // Unlike FetchEnterpriseInfoRequest, this endpoint is a fixed full address rather than an
        // ApiUrls path.
        return "https://dc.corpapp.example/app/usersvlt!doAction.action";
    }
}
