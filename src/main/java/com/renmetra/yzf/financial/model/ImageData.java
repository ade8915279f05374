package com.renmetra.yzf.financial.model;

import java.io.Serializable;

/**
 * One picture of an uploaded bill: imagePath and imageKey come from the server, localPath is a
 * picture picked on the phone, imageState "Y" marks it as wrong. imageType says how the grid shows
 * it: 0 read, 1 the add button (resourceId), 2 under audit, 3 uploaded and re-uploadable, 4 local.
 */
public class ImageData implements Serializable {

    private int imageType;
    private String imagePath;
    private String localPath;
    private String imageState;
    private String imageKey;
    private int resourceId;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImageState() {
        return imageState;
    }

    public void setImageState(String imageState) {
        this.imageState = imageState;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Pictures are the same when they show the same server picture, local file or resource.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageData)) {
            return false;
        }
        ImageData other = (ImageData) o;
        return imageType == other.imageType && resourceId == other.resourceId
                && same(imagePath, other.imagePath) && same(localPath, other.localPath)
                && same(imageKey, other.imageKey);
    }

    @Override
    public int hashCode() {
        int result = imageType;
        result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
        result = 31 * result + (localPath != null ? localPath.hashCode() : 0);
        result = 31 * result + (imageKey != null ? imageKey.hashCode() : 0);
        return 31 * result + resourceId;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
