/*
 * Grid cell that shows an ImageData from its local file path. ButterKnife binds the views,
 * bindData draws only records of image type 4, and the delete icon asks the owning
 * FinancialImagesFragment to remove the record that was last bound.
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
import com.renmetra.yzf.util.ImageLoader;

public class FinancialImageReUploadILoacltem extends GridItem<ImageData> {

    private FinancialImagesFragment fragment;
    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    private ImageData imageData;

    public FinancialImageReUploadILoacltem(FinancialImagesFragment fragment) {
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
            // Type 4 shows the delete icon and loads the picture straight from the local path,
            // with no URL conversion. With no local path the image view is left as it was, and
            // other types change nothing.
            case 4:
                financialDetailImageDelete.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                    ImageLoader.load(imageData.getLocalPath(), financialDetailImage, R.drawable.financial_item_financial, R.drawable.financial_item_financial, 0);
                }
                break;
            default:
        }
    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View view) {
        // Removes the record stored by the latest bindData; a null record never overwrites it.
        fragment.removeImage(this.imageData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_reupload_local;
    }
}
