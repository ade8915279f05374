/*
 * Builds QR code bitmaps off the main thread and delivers them through QrCodeCallback. The shorter
 * createQrCode overloads fill in opaque black and no logo. The full overload starts an AsyncTask
 * that has ZXing encode a size-by-size matrix with the shared ENCODE_HINTS, paints it into an ARGB
 * pixel array and may draw a scaled logo over the center. A finished bitmap goes to onSuccess, and
 * null after any failure goes to onFailure.
 */
package com.renmetra.yzf.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 制作二维码工具类，二维码在背景中心位置加自定义logo，采用AsyncTask异步任务处理
 *
 */
public class QrCodeUtil {
    /**
     * 创建设置
     */
    public static final Map<EncodeHintType, Object> ENCODE_HINTS = new EnumMap<>(
            EncodeHintType.class);

    static {
        /**
         * 编码参数
         */
        ENCODE_HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H is the highest QR error-correction level, recovering about 30% of damaged codewords.
        ENCODE_HINTS.put(EncodeHintType.ERROR_CORRECTION,
                ErrorCorrectionLevel.H);
    }

    private QrCodeUtil() {
    }

    public static void createQrCode(String content, int size, QrCodeCallback callback) {
        // 0xff000000 is full alpha with zero red, green and blue, which is opaque black.
        createQrCode(content, size, 0xff000000, callback);
    }

    public static void createQrCode(String content, int size, int color, QrCodeCallback callback) {
        createQrCode(content, size, color, null, callback);
    }

    /**
     * 生成二维码回调
     */
    public interface QrCodeCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * 生成二维码
     *
     * @param content  内容
     * @param size     大小
     * @param color    颜色
     * @param logo     二维码中的logo
     * @param callback 回调
     */
    public static void createQrCode(final String content, final int size, final int color, final Bitmap logo, final QrCodeCallback callback) {

        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
        // callback is invoked on the main thread.
        AsyncTask<Void, Void, Bitmap> asyncTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                notifyResult(bitmap);
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                return createBitmap(params);
            }

            /**
             * 生成二维码
             * @param params void
             * @return 生成后的Bitmap
             */
            protected Bitmap createBitmap(Void... params) {
                // Any exception, such as a ZXing WriterException or an invalid size, becomes null
                // and so reaches the caller as onFailure.
                try {
                    // 调用MultiFormatWriter对象的encode方法
                    // 参数分别为：二维码内容，编码类型，生成图片宽度，生成图片高度，设置参数
                    com.google.zxing.common.BitMatrix bitMatrix = new MultiFormatWriter().encode(
                            content, BarcodeFormat.QR_CODE, size, size,
                            ENCODE_HINTS);
                    // 二维矩阵转为一维像素数组,也就是一直横着排了
                    int[] pixels = new int[size * size];
                    for (int y = 0; y < size; y++) {
                        for (int x = 0; x < size; x++) {
                            if (bitMatrix.get(x, y)) {
                                // Rows are stored back to back: with size 200, module (x=3, y=2)
                                // goes to index 2*200+3=403, which is also why setPixels uses size
                                // as its stride.
                                pixels[y * size + x] = color;
                            } else {
                                // 0xffffffff is opaque white, used for unset modules.
                                pixels[y * size + x] = 0xffffffff;
                            }
                        }
                    }
                    // 生成二维码图片的格式，使用ARGB_8888
                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                    return addLogo(bitmap, logo);
                } catch (Exception e) {
                    return null;
                }
            }

            /**
             * 通知结果
             * @param bitmap bitmap
             */
            protected void notifyResult(Bitmap bitmap) {
                if (callback != null) {
                    if (bitmap != null) {
                        callback.onSuccess(bitmap);
                    } else {
                        callback.onFailure();
                    }
                }
            }
        };
        // AsyncTask.execute must be called from the main thread.
        asyncTask.execute();
    }

    /**
     * 在二维码中间添加Logo图案
     *
     * @param src  二维码
     * @param logo logo
     * @return 返回带有logo的二维码
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        // A null logo returns the QR bitmap itself, and any drawing failure below returns null,
        // which becomes onFailure.
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bmp = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the center shrinks the centered logo in place. With a 500-pixel code
            // and a 200-pixel logo the factor is 0.5, and the logo is drawn from (150,150); that
            // corner maps to 250+0.5*(150-250)=200, so the logo covers 200 to 300. Height uses the
            // same factor, which keeps the logo's aspect ratio.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            // 保存所有的“图层”
            canvas.save(Canvas.ALL_SAVE_FLAG);
            // 恢复画布状态
            canvas.restore();
        } catch (Exception e) {
            bmp = null;
        }

        return bmp;
    }
}
