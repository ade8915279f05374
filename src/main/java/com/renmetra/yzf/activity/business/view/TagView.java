/*
 * Text label that draws a delete icon in its top-right corner and reports a tap on that icon to a
 * listener. The icon and touch bounds are computed lazily on the first draw, from the view's width
 * at that moment. A tap counts only when both the down and up events land inside the touch area
 * while deletion is enabled; other touches go to the normal text view handling.
 */
package com.renmetra.yzf.activity.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.DensityUtil;

public class TagView extends AppCompatTextView
{
    /**
     * 标签是否能被删除
     */
    private boolean deletable = true;

    /**
     * 关闭icon
     */
    private Drawable deleteIcon;

    /**
     * 关闭icon位置区域
     */
    private Rect deleteRect;

    /**
     * Intrinsic size of the delete icon, read in initBounds.
     */
    private int iconWidth;
    private int iconHeight;

    /**
     * 点击删除区域
     */
    private Rect touchRect;
    /**
     * 删除标签监听
     */
    private OnTagDeleteListener deleteListener;

    public TagView(Context context)
    {
        super(context);
        deleteIcon = context.getResources().getDrawable(R.drawable.ic_delete);

    }

    @Override protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        /*绘制删除图标*/
        if(touchRect==null){
            // Bounds are computed once, while touchRect is still null, so they use the width from
            // the first draw; a later width change does not move the icon.
            initBounds();
        }
        if (deletable){
            deleteIcon.draw(canvas);
        }
    }

    private void initBounds()
    {
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
        int width = getWidth();
        // The icon sits flush with the right and top edges; a width of 200 and an icon width of 40
        // give a rect from x 160 to 200 and y 0 to the icon height.
        int left= width-iconWidth;
        int top = 0;
        deleteRect = new Rect(left, top, left + iconWidth, top + iconHeight);
        int pade = DensityUtil.spToPx(getContext(), 10.0F);
        // The touch area shares the icon's top-left corner and extends 10sp further to the right
        // and downward than the icon itself.
        touchRect = new Rect(deleteRect.left, deleteRect.top, deleteRect.left + iconWidth+pade, deleteRect.top + iconHeight+pade);
        deleteIcon.setBounds(deleteRect);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        int x= (int) event.getX();
        int y= (int) event.getY();
        boolean inRect = touchRect.contains(x, y);
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
               // Consuming the down event is what makes the matching up event arrive here.
               if(inRect&&deletable) return true;
               break;
            case MotionEvent.ACTION_UP:
              // The listener fires on release inside the area, and the event is consumed even when
              // no listener is set.
              if(inRect&&deletable){
                  if(deleteListener!=null){
                      deleteListener.onTagDelete(this);
                  }
                  return true;
              }
              break;
        }
        return super.onTouchEvent(event);
    }

    private void logError(String error)
    {
        Log.e(this.getClass().getCanonicalName(), error);
    }

    /**
     * Callback interface for delete action
     */
    public interface OnTagDeleteListener
    {
        /**
         * calling back when you click delete button on the tag
         *
         * @param view the tag view
         */
        void onTagDelete(View view);
    }

    public void setDeletable(boolean deletable)
    {
        this.deletable = deletable;
        // Redraws so the icon appears or disappears at once.
        invalidate();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener deleteListener)
    {
        this.deleteListener = deleteListener;
    }

}
