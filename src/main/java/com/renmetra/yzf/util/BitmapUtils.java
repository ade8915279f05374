package com.renmetra.yzf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, scaling, encoding and saving of pictures. Nothing here throws: a file that cannot be
 * read or decoded gives null (or false), and the cause is logged.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** Longest side, in pixels, that decodeSampled500 aims for. */
    private static final int SAMPLE_SIZE_500 = 500;
    /** Largest size of the copy that saveCompressedToPictures writes. */
    private static final int MAX_COMPRESSED_KB = 100;
    private static final int JPEG_QUALITY = 90;
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Decodes Base64 text (a "data:image/...;base64," prefix is allowed) into a Bitmap, or null.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            String data = base64;
            if (data.startsWith("data:") && data.contains(",")) {
                data = data.substring(data.indexOf(',') + 1);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Log.e(TAG, "base64ToBitmap", e);
            return null;
        }
    }

    /**
     * Reads the picture file at path (scaled down as by decodeSampled500), compresses it as JPEG
     * and returns the bytes as lower-case hex text, or null when the file cannot be decoded.
     */
    public static String fileToHexJpeg(String path) {
        return fileToHexJpeg(decodeSampled500(path));
    }

    /**
     * Compresses the bitmap as JPEG and returns the bytes as lower-case hex text, or null for a
     * null bitmap.
     */
    public static String fileToHexJpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return toHex(out.toByteArray());
    }

    /**
     * Reads the file at path and returns its bytes as Base64 text on one line, or null when the
     * path is empty or the file cannot be read.
     */
    public static String bitmapFileToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Log.e(TAG, "bitmapFileToBase64 " + path, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Decodes the picture at path, skipping pixels (by a power of two) while both sides stay at
     * least 500 px, so a large photo comes back near 500-1000 px. Null when it cannot be decoded.
     */
    public static Bitmap decodeSampled500(String path) {
        return decodeSampled(path, SAMPLE_SIZE_500, SAMPLE_SIZE_500);
    }

    /**
     * Decodes the picture at path at the smallest power-of-two reduction that still covers
     * width x height. A size of 0 or less on either side decodes at full size. Null when it
     * cannot be decoded.
     */
    public static Bitmap createThumbnail(String path, int width, int height) {
        return decodeSampled(path, width, height);
    }

    /**
     * Scales the bitmap to exactly width x height. The result is always a new bitmap, so the
     * caller may recycle the source.
     */
    public static Bitmap makeThumbnail(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled == source) {
            // createScaledBitmap hands back the source itself when the size already matches.
            Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            scaled = source.copy(config, false);
        }
        return scaled;
    }

    /**
     * Writes the bitmap as fileName into the "dzfdata" folder at the root of external storage (PNG
     * when the name ends in .png, JPEG otherwise) and adds it to the media store so galleries see
     * it. False when the bitmap is null or the file cannot be written.
     */
    public static boolean saveBitmapToStorage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "dzfdata");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "saveBitmapToStorage: cannot create " + dir);
            return false;
        }
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToStorage " + file, e);
            return false;
        } finally {
            closeQuietly(out);
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }

    /**
     * Makes a small JPEG copy of the picture at path for upload: scaled as by decodeSampled500,
     * then saved at falling quality (100, 95, 90, ...) until it is at most 100 KB. The copy goes to
     * the public Pictures folder, or to the app's temporary folder when that cannot be written.
     * The returned file is never null; it is missing or empty only when the picture could not be
     * decoded or written. The caller deletes it after use.
     */
    public static File saveCompressedToPictures(String path) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!dir.isDirectory() || !dir.canWrite()) {
            // On Android java.io.tmpdir is the app's own cache folder.
            dir = new File(System.getProperty("java.io.tmpdir", "/tmp"));
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");

        Bitmap bitmap = decodeSampled500(path);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_COMPRESSED_KB && quality > 10) {
            baos.reset();
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            baos.writeTo(out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveCompressedToPictures " + file, e);
        } finally {
            closeQuietly(out);
        }
        return file;
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode " + path, e);
            return null;
        }
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }
}
