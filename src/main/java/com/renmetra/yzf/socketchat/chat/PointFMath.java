/*
 * Plane geometry helpers on PointF: distance, midpoint, linear interpolation and a pair of points
 * set off either side of a base point.
 */
package com.renmetra.yzf.socketchat.chat;

import android.graphics.PointF;

/***
 * 一些关于 点 的数学工具类
 * 
 */
public class PointFMath {
	
	/**
	 * 得到两点的几何距离
	 */
    public static float distance(PointF point0, PointF point1) {
        // Euclidean distance; (0,0) to (3,4) gives 5.
        return (float)Math.sqrt(Math.pow(point0.y - point1.y, 2)+Math.pow(point0.x - point1.x, 2));
    }
    
    /**
     * 得到两点中间点
     */
    public static PointF midpoint(PointF point0, PointF point1) {
        return new PointF((point0.x + point1.x)/2F, (point0.y + point1.y)/2F);
    }
    
    /**
     * 按某一趋势增长的两点之间的点
     * y=y0+(y1-y0)*scale
     */
    public static PointF interpolatePoint(PointF point0, PointF point1, float scale) {
        return new PointF(
                lerp(scale, point0.x, point1.x),
                lerp(scale, point0.y, point1.y));
    }
    
    /**
     * y=y0+(y1-y0)*scale
     */
    public static float lerp(float scale, Number number0, Number number1) {
        // scale 0 gives number0, 1 gives number1, 0.5 the midpoint; values outside 0..1
        // extrapolate.
        return number0.floatValue() + (number1.floatValue() - number0.floatValue())*scale;
    }
    
    /**
     * 得到斜率为slope为length的偏移点；slope为null时只在x方向偏移length
     */
    public static PointF[] getOffsetPoints(PointF basePoint, float length, Double slope) {
        double alpha, deltaY;
        float deltaX = length;
        PointF[] mOffsetPoints = new PointF[2];
        // With alpha = atan(slope), the offset (sin alpha, -cos alpha) times length is
        // perpendicular to a line of that slope; slope 0 gives points straight above and below. A
        // null slope, taken as vertical, gives points left and right.
        if(slope != null) {
            alpha = (float)Math.atan(slope);
            deltaY = length * Math.cos(alpha);
            deltaX = (float)(length * Math.sin(alpha));
            deltaY = (float) deltaY;
        } else {
            deltaY = 0;
        }
        mOffsetPoints[0] = new PointF(basePoint.x + deltaX, (float) (basePoint.y - deltaY));
        mOffsetPoints[1] = new PointF(basePoint.x - deltaX, (float) (basePoint.y + deltaY));
        
        return mOffsetPoints;
    }
}
