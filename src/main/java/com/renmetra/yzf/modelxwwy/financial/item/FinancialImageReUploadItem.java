/*
 * Grid cell for an ImageData of image type 3 that combines the editable and the flagged view.
 * bindData shows the delete icon, shows or hides the error label from the image state and loads
 * the picture. A click on the delete icon asks the owning FinancialImagesFragment to remove the
 * bound record. Records of other types leave the cell untouched.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.GridItem;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialImagesFragment;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.ImageLoader;

public class FinancialImageReUploadItem extends GridItem<ImageData> {

    private FinancialImagesFragment fragment;
    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;
    private ImageData imageData;

    public FinancialImageReUploadItem(FinancialImagesFragment fragment) {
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
            case 3:
                financialDetailImageDelete.setVisibility(View.VISIBLE);
                // Only the exact string "Y" shows the error label; null or any other state hides
                // it.
                if ("Y".equals(data.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }
                // A local path wins over the server path, which goes through ImageUrlUtil. With
                // neither set, no load happens and a reused cell keeps its previous picture.
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                    ImageLoader.load(imageData.getLocalPath(), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                } else if (!TextUtils.isEmpty(imageData.getImagePath())) {
                    ImageLoader.load(ImageUrlUtil.getImageUrl(imageData.getImagePath()), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                }
                break;
            default:
        }
    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View view) {
        // The record passed is the one cached by the most recent non-null bindData.
        fragment.removeImage(this.imageData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_reupload;
    }
}
