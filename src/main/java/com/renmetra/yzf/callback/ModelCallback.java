package com.renmetra.yzf.callback;

/**
 * A model that carries a value in and gives one back.
 */
public interface ModelCallback<A, B> {

    void setData(A data);

    B getData();
}
