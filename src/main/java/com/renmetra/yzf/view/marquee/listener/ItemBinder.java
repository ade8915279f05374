/*
 * Callback that fills one view with the item at a position.
 */
package com.renmetra.yzf.view.marquee.listener;

import android.view.View;

public interface ItemBinder<V extends View,E> {

   public void bind(V view, E item, int position);

}
