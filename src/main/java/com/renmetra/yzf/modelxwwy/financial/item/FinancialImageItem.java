/*
 * Editable grid cell for one ImageData. ButterKnife binds the image and delete views, bindData
 * draws the record according to its image type, and a tap on the delete icon asks the owning
 * FinancialImagesFragment to remove the bound record. The last bound record is kept in imageData
 * so that the click handler knows which record to remove.
 */
package com.renmetra.yzf.modelxwwy.financial.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.GridItem;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialImagesFragment;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.ImageLoader;

public class FinancialImageItem extends GridItem<ImageData> {

    private FinancialImagesFragment fragment;
    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    private ImageData imageData;

    public FinancialImageItem(FinancialImagesFragment fragment) {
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
                // Type 0 shows the delete icon and prefers the local file path. The server path is
                // used, through ImageUrlUtil, only when no local path is set; with neither path
                // the image view is left unchanged.
                financialDetailImageDelete.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                    ImageLoader.load(imageData.getLocalPath(), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                } else if (!TextUtils.isEmpty(imageData.getImagePath())) {
                    ImageLoader.load(ImageUrlUtil.getImageUrl(imageData.getImagePath()), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                }
                break;
            case 1:
                // Type 1 loads a drawable resource, skipping an id of 0, and hides the delete icon
                // so the cell offers no removal.
                if (imageData.getResourceId() != 0) {
                    ImageLoader.loadResource(Integer.valueOf(imageData.getResourceId()), financialDetailImage);
                }
                financialDetailImageDelete.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View view) {
        // Passes the record stored by the latest non-null bindData; if none was ever stored, null
        // is passed.
        fragment.removeImage(this.imageData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grid;
    }
}
