package com.renmetra.yzf.activity.index.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera sizes that suit the 720p recording the record pages make.
 */
public class CameraSizeUtil {

    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    /**
     * The supported preview size nearest to 1280x720: first by aspect ratio, then by area. A
     * camera that lists no sizes keeps its current one.
     */
    public static Camera.Size getPreviewSize(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return parameters.getPreviewSize();
        }
        float targetRatio = (float) VIDEO_WIDTH / VIDEO_HEIGHT;
        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        int bestAreaDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratioDiff = Math.abs((float) size.width / size.height - targetRatio);
            int areaDiff = Math.abs(size.width * size.height - VIDEO_WIDTH * VIDEO_HEIGHT);
            // Ratios closer than 0.01 count as equal, so the area decides between them.
            if (best == null || ratioDiff < bestRatioDiff - 0.01f
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return best;
    }
}
