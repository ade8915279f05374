/*
 * Wraps a list of ImageData as a ModelCallback payload: generic code reads or replaces it through
 * setData and getData, typed code through getImages and setImages, and both routes share the one
 * images field.
 */
package com.renmetra.yzf.modelxwwy.financial.event;

import com.renmetra.yzf.callback.ModelCallback;
import com.renmetra.yzf.financial.model.ImageData;

import java.util.List;

/**
 * 携带出错图片列表的事件
 */

public class FinancialErrorPicturesEvent implements ModelCallback {

    List<ImageData> images;

    @Override
    public void setData(Object o) {
        // The cast is unchecked, so the object passed in must be a List or a ClassCastException is
        // thrown.
        setImages((List) o);
    }

    @Override
    public Object getData() {
        return getImages();
    }

    public FinancialErrorPicturesEvent(List<ImageData> images1) {
        this.images = images1;
    }

    public List<ImageData> getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "FinancialErrorPicturesEvent{" +
                "errorList=" + images +
                '}';
    }
}
