/*
 * Grid cell that shows one ImageData for review. After ButterKnife binds the views in bindView,
 * bindData loads the picture from its server path and shows or hides an error label from the image
 * state. Only records with image type 2 are drawn; any other type leaves the cell as it was.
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

public class FinancialImageAuditingItem extends GridItem<ImageData> {
    private FinancialImagesFragment fragment;
    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;
    private ImageData imageData;

    public FinancialImageAuditingItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ImageData data) {
        // A null record is ignored, so the cell keeps whatever it last showed.
        if (data == null) {
            return;
        }
        this.imageData = data;
        // Type 2 is the only handled case; any other type falls to the empty default and changes
        // no view.
        switch (this.imageData.getImageType()) {
            case 2:
                // A null or empty path becomes "" before conversion, so ImageUrlUtil.getImageUrl
                // is never handed null.
                String url = TextUtils.isEmpty(imageData.getImagePath()) ? "" : imageData.getImagePath();
                ImageLoader.load(ImageUrlUtil.getImageUrl(url), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                // Only the exact state "Y" shows the label; null or any other value hides it,
                // which also clears a label left on a reused cell.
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
        return R.layout.item_financial_detail_iamge_auditing;
    }
}
