package com.renmetra.yzf.base;

import android.view.View;

/**
 * One cell of an {@link AbsBaseGridFragment}: gives its layout, takes the inflated cell view once,
 * then is filled with each datum the cell shows.
 */
public abstract class GridItem<T> {

    public abstract int getLayoutId();

    public abstract void bindView(View itemView);

    public abstract void bindData(T data);
}
