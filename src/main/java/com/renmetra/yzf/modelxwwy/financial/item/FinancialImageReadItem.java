/*
 * Read-only grid cell for an ImageData of image type 0. bindData picks a path, loads it through
 * ImageUrlUtil and shows or hides the error label from the image state. The cell has no delete
 * control, and the fragment it receives is only stored.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.GridItem;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialImagesFragment;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.ImageLoader;

public class FinancialImageReadItem extends GridItem<ImageData> {

    private FinancialImagesFragment fragment;
    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;
    private ImageData imageData;

    public FinancialImageReadItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ImageData data) {
        if (data == null) {
            return;
        }
        this.imageData = data;
        switch (this.imageData.getImageType()) {
            case 0:
                // The server path overrides the local path when both are set, because it is
                // checked second: local "a.jpg" and server "b.jpg" load "b.jpg". With neither path
                // set, "" is converted.
                String url = "";
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                    url = imageData.getLocalPath();
                }
                if (!TextUtils.isEmpty(imageData.getImagePath())) {
                    url = imageData.getImagePath();
                }
                ImageLoader.load(ImageUrlUtil.getImageUrl(url), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                // The label is shown only for state "Y" and hidden otherwise, so a reused cell
                // never keeps a stale flag.
                if ("Y".equals(data.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_read;
    }
}
