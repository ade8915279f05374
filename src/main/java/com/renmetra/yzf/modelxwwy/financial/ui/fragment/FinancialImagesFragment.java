/*
 * Shows a three-column grid of financial images in which each ImageData's imageType (0 to 4)
 * chooses its grid item and its click behaviour. loadData reads a power mode from the host
 * activity's intent, and showImages then uses it to retag the incoming images. Modes 1 and 0
 * replace the list, while mode 2 appends the images and a trailing add tile. Tapping that tile
 * opens a gallery-or-camera sheet. Picked files come back through onActivityResult, are inserted
 * just before the add tile, and are also collected in serverImagePaths. Removals record image keys
 * for joinImageKeys, and the getters build path or URL lists from the current images, so loadData
 * must run before showImages.
 */
package com.renmetra.yzf.modelxwwy.financial.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.yzf.base.AbsBaseGridFragment;
import com.renmetra.yzf.base.GridItem;
import com.renmetra.yzf.modelxwwy.financial.item.FinancialImageAuditingItem;
import com.renmetra.yzf.modelxwwy.financial.item.FinancialImageItem;
import com.renmetra.yzf.modelxwwy.financial.item.FinancialImageReUploadILoacltem;
import com.renmetra.yzf.modelxwwy.financial.item.FinancialImageReUploadItem;
import com.renmetra.yzf.modelxwwy.financial.item.FinancialImageReadItem;
import com.renmetra.yzf.financial.model.ImageData;
import com.renmetra.yzf.modelxwwy.financial.ui.PicturesActivity;
import com.renmetra.yzf.net.http.util.ImageUrlUtil;
import com.renmetra.yzf.util.album.AlbumUtil;
import com.renmetra.yzf.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FinancialImagesFragment extends AbsBaseGridFragment {

    /**
     * Holds the most recent selection only: it is replaced on every handled result and cleared
     * before the gallery opens, and the same list is also handed to AlbumUtil.pickImages.
     */
    private ArrayList<String> pickedPaths = new ArrayList<>();
    /**
     * Collects every picked path across all results and is never cleared here; getAuditPaths
     * returns it as is.
     */
    private ArrayList<String> serverImagePaths = new ArrayList<>();
    /**
     * Backs the grid, and a grid position is used directly as an index into this list by
     * getItemViewType and onItemClick.
     */
    private List<ImageData> images = new ArrayList<>();
    /**
     * Keys of removed images whose key was non-empty, in removal order.
     */
    private List<String> imageKeys = new ArrayList<>();
    /**
     * Stays 0 until loadPowerMode runs. A value of 1 tags images as type 2, 2 tags them as type 3
     * and adds the add tile, and any other value tags them as type 0.
     */
    private int powerMode = 0;

    public List<ImageData> getImages() {
        return images;
    }

    /**
     * Only swaps the reference and does not call setData, so the grid shows the new list only
     * after a later setData.
     */
    public void setImages(List<ImageData> images) {
        this.images = images;
    }

    public ArrayList<String> getServerImagePaths() {
        return serverImagePaths;
    }

    public void addServerImagePaths(ArrayList<String> paths) {
        if (paths != null) {
            serverImagePaths.addAll(paths);
        }
    }

    //创建实例
    public static FinancialImagesFragment newInstance(final Intent data) {
        FinancialImagesFragment imagesFragment = new FinancialImagesFragment();
        Bundle bundle = new Bundle();
        imagesFragment.setArguments(bundle);
        return imagesFragment;
    }

    @Override
    protected int getViewTypeCount() {
        // Five view types, matching the imageType values 0 to 4 that createItem maps.
        return 5;
    }

    @Override
    protected int getItemViewType(int position) {
        // A position past the end of the list is reported as type 0.
        if (images != null && images.size() > position) {
            return images.get(position).getImageType();
        }
        return 0;
    }

    @Override
    protected GridItem createItem(int position) {
        // Values 0 to 4 map to one item class each, and any other value falls back to the same
        // read-only item as 0.
        switch (position) {
            case 0:
                return new FinancialImageReadItem(this);
            case 1:
                return new FinancialImageItem(this);
            case 2:
                return new FinancialImageAuditingItem(this);
            case 3:
                return new FinancialImageReUploadItem(this);
            case 4:
                return new FinancialImageReUploadILoacltem(this);
            default:
                return new FinancialImageReadItem(this);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getGridView().setNumColumns(3);
        getGridView().setBackgroundColor(getContext().getResources().getColor(R.color.transparency_white));

        // powerMode must be set here, before any showImages call, or showImages takes the default
        // branch.
        loadPowerMode();

        showPageState(STATE_CONTENT);
    }

    private void loadPowerMode() {
        // Falls back to mode 0 when the intent has no such extra.
        powerMode = getActivity().getIntent().getIntExtra("INTENT_PARAM_FINANCIAL_DETAIL_POWER", 0);
    }

    private void setAuditImages(List<ImageData> uploadedImages) {
        if (uploadedImages == null) {
            return;
        }
        // Retags the caller's own objects as type 3 and appends them to the existing images
        // instead of replacing them. The add tile goes last, which appendLocalImages depends on.
        for (int i = 0; i < uploadedImages.size(); i++) {
            uploadedImages.get(i).setImageType(3);
        }
        this.images.addAll(uploadedImages);
        this.images.add(createAddButtonItem());
        setData(this.images);
    }

    public ImageData createAddButtonItem() {
        ImageData addButton = new ImageData();
        addButton.setImageType(1);
        addButton.setResourceId(R.drawable.add_picture);

        return addButton;
    }

    public void showImages(List<ImageData> imagePaths) {
        if (imagePaths == null) {
            return;
        }
        // For example, in mode 2 two images A and B become [A(3), B(3), add(1)].
        switch (powerMode) {
            case 1:
                setAuditingImages(imagePaths);
                break;
            case 2:
                setAuditImages(imagePaths);
                break;
            default:
                setUploadedImages(imagePaths);
                break;
        }
    }

    /**
     * The new images go in at size()-1, just before the trailing add tile. For example, [A, B,
     * add] plus two local paths L1 and L2 becomes [A, B, L1, L2, add]. On an empty images list,
     * the index is -1 and addAll throws.
     */
    public void appendLocalImages(List<String> localImages) {
        List<ImageData> localImageDatas = new ArrayList<>();
        for (int i = 0; i < localImages.size(); i++) {
            ImageData localImage = new ImageData();
            localImage.setLocalPath(localImages.get(i));
            localImage.setImageType(4);
            localImageDatas.add(localImage);
        }

        images.addAll(images.size() - 1, localImageDatas);
        setData(images);
    }

    /**
     * Builds a fresh list, so earlier images and any add tile are dropped; mode 1 below does the
     * same with type 2.
     */
    public void setUploadedImages(List<ImageData> uploadedImages) {
        if (uploadedImages == null) {
            return;
        }

        for (int i = 0; i < uploadedImages.size(); i++) {
            uploadedImages.get(i).setImageType(0);
        }
        images = new ArrayList<>();
        images.addAll(uploadedImages);
        setData(images);
    }

    public void setAuditingImages(List<ImageData> auditingImages) {
        if (auditingImages == null) {
            return;
        }

        for (int i = 0; i < auditingImages.size(); i++) {
            auditingImages.get(i).setImageType(2);
        }
        images = new ArrayList<>();
        images.addAll(auditingImages);
        setData(images);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Clicks beyond the end of the list are ignored.
        if (images != null && images.size() > position) {
            switch (images.get(position).getImageType()) {
                case 0:
                    // getRemoteUrls leaves out the add tile, but in modes 0 and 1 there is no add
                    // tile, so position still matches the URL index.
                    LookPictureActivity.launch(getActivity(), getRemoteUrls(), position);
                    break;
                case 1:
                    showPickImageDialog();
                    break;
                case 2:
                    // The extra picture parameter comes from the parent fragment; when no parent
                    // fragment is present, the click does nothing.
                    FinancialDetailFragment financialDetailFragment = (FinancialDetailFragment) getParentFragment();
                    if (financialDetailFragment != null) {
                        PicturesActivity.launch(getActivity(), getRemoteUrls(), position, financialDetailFragment.getPicturesParam());
                    }
                    break;
                case 3:
                case 4:
                    // getDisplayPaths keeps only types 3 and 4, and the add tile sits last, so the
                    // index still lines up. For example, clicking L at 2 in [A(3), B(3), L(4),
                    // add] opens [urlA, urlB, pathL] at index 2.
                    LookPictureActivity.launch(getActivity(), getDisplayPaths(), position);
                    break;
                default:
                    LookPictureActivity.launch(getActivity(), getRemoteUrls(), position);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK, and a result without data is ignored.
        if (-1 == resultCode && data != null) {
            // Both request codes are handled identically: they read "select_result", replace
            // pickedPaths and add to serverImagePaths.
            if (requestCode == 101) {
                ArrayList<String> results = data.getStringArrayListExtra("select_result");
                pickedPaths = new ArrayList<>();
                pickedPaths.addAll(results);
                addServerImagePaths(results);
            } else if (requestCode == 102) {
                ArrayList<String> results = data.getStringArrayListExtra("select_result");
                pickedPaths = new ArrayList<>();
                pickedPaths.addAll(results);
                addServerImagePaths(results);
            }
            // Only a picked or taken picture is appended: a cancelled shot would append the
            // previous picks again.
            appendLocalImages(pickedPaths);
        }
    }

    /**
     * 选择要拍摄还是要从相册选择
     */
    private void showPickImageDialog() {
        new ActionSheetDialog(getContext()).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Cleared only in the gallery branch; the camera branch leaves
                                // pickedPaths as it is.
                                pickedPaths = new ArrayList<>();
                                AlbumUtil.pickImages(FinancialImagesFragment.this, true, 200, 1, pickedPaths);
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                AlbumUtil.takePhoto(FinancialImagesFragment.this);
                            }
                        }).show();
    }

    public void removeImage(ImageData image) {
        // Removes the first element equal to image. The break right after the removal stops the
        // for-each loop from advancing its iterator over a modified list, which would throw.
        for (ImageData data : images) {
            if (image.equals(data)) {
                images.remove(data);
                // Only non-empty keys are recorded; removing an image with an empty key changes
                // only the grid.
                if (!TextUtils.isEmpty(image.getImageKey())) {
                    addImageKey(image.getImageKey());
                }
                break;
            }
        }
        setData(images);
    }

    public String joinImageKeys() {
        // For example, keys "k1" and "k2" give "k1,k2", and no keys give an empty string.
        return TextUtils.join(",", imageKeys);
    }

    public void addImageKey(String imageKey) {
        imageKeys.add(imageKey);
    }

    public ArrayList<String> getPathsForMode() {
        // Modes 1 and the default both return every non-add path, while mode 2 returns the
        // accumulated picked paths instead of reading images.
        switch (powerMode) {
            case 1:
                return getNonAddPaths();
            case 2:
                return getAuditPaths();
            default:
                return getNonAddPaths();
        }
    }

    public ArrayList<String> getAuditPaths() {
        return serverImagePaths;
    }

    /**
     * Collects image paths from type 0 entries only.
     */
    public ArrayList<String> getLocalPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData imageData : images) {
            switch (imageData.getImageType()) {
                case 0:
                    paths.add(imageData.getImagePath());
                    break;
            }
        }

        return paths;
    }

    private ArrayList<String> getNonAddPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData imageData : images) {
            switch (imageData.getImageType()) {
                case 1:
                    break;
                default:
                    paths.add(imageData.getImagePath());
                    break;
            }
        }

        return paths;
    }

    /**
     * Skips the add tile and passes each other path through ImageUrlUtil.getImageUrl.
     */
    private ArrayList<String> getRemoteUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ImageData imageData : images) {
            switch (imageData.getImageType()) {
                case 1:
                    break;
                default:
                    imageUrls.add(ImageUrlUtil.getImageUrl(imageData.getImagePath()));
                    break;
            }
        }

        return imageUrls;
    }


    /**
     * Type 3 paths are converted to URLs, type 4 local paths are used unchanged, and every other
     * type is left out.
     */
    private ArrayList<String> getDisplayPaths() {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ImageData imageData : images) {
            switch (imageData.getImageType()) {
                case 3:
                    imageUrls.add(ImageUrlUtil.getImageUrl(imageData.getImagePath()));
                    break;
                case 4:
                    imageUrls.add(imageData.getLocalPath());
                    break;
            }
        }

        return imageUrls;
    }

    @Override
    protected GridItem createDefaultItem() {
        // Returns null.
        return null;
    }
}
