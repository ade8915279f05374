package com.renmetra.yzf.util.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the gallery or takes one with the camera, and returns local file paths to
 * the caller's onActivityResult as the String list extra "select_result" (result code
 * RESULT_OK). Photos come back with request code 101; gallery picks with the code given, or 102.
 * <p>
 * The work is done by {@link AlbumActivity}, a screen without a view of its own that opens the
 * system gallery or camera and turns what they return into files this app can read. The manifest
 * must declare it (translucent theme), and the FileProvider "{package}.fileProvider" must cover
 * the app's external files folder, where photos are written.
 */
public class AlbumUtil {

    private static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_TAKE_PHOTO = 101;
    private static final int REQUEST_PICK_IMAGES = 102;
    private static final int MODE_SINGLE = 0;

    /**
     * Opens the gallery from an activity.
     *
     * @param maxCount    most pictures returned
     * @param mode        0 for one picture, 1 for several
     * @param showCamera  whether the chooser also offers the camera
     * @param requestCode code the result comes back with
     */
    public static void selectFromAlbum(int maxCount, int mode, boolean showCamera, Activity activity,
                                       int requestCode) {
        activity.startActivityForResult(
                AlbumActivity.albumIntent(activity, maxCount, mode, showCamera, null), requestCode);
    }

    /**
     * Same as {@link #selectFromAlbum(int, int, boolean, Activity, int)}.
     */
    public static void pickFromAlbum(int maxCount, int mode, boolean showCamera, Activity activity,
                                     int requestCode) {
        selectFromAlbum(maxCount, mode, showCamera, activity, requestCode);
    }

    /**
     * Opens the gallery from a fragment; the result comes back with request code 102. In mode 1
     * the paths in selected are returned too, ahead of the new ones, up to maxCount in all.
     */
    public static void pickImages(Fragment fragment, boolean showCamera, int maxCount, int mode,
                                  ArrayList<String> selected) {
        fragment.startActivityForResult(
                AlbumActivity.albumIntent(fragment.getActivity(), maxCount, mode, showCamera, selected),
                REQUEST_PICK_IMAGES);
    }

    /**
     * Opens the camera; the photo's path comes back with request code 101.
     */
    public static void takePhoto(Activity activity) {
        activity.startActivityForResult(AlbumActivity.cameraIntent(activity), REQUEST_TAKE_PHOTO);
    }

    /**
     * Opens the camera from a fragment; the photo's path comes back with request code 101.
     */
    public static void takePhoto(Fragment fragment) {
        fragment.startActivityForResult(AlbumActivity.cameraIntent(fragment.getActivity()),
                REQUEST_TAKE_PHOTO);
    }

    /**
     * Runs the system gallery or camera for {@link AlbumUtil} and answers with "select_result".
     */
    public static class AlbumActivity extends Activity {

        private static final String TAG = "AlbumActivity";
        private static final String EXTRA_CAMERA = "album_camera";
        private static final String EXTRA_MAX_COUNT = "album_max_count";
        private static final String EXTRA_MODE = "album_mode";
        private static final String EXTRA_SHOW_CAMERA = "album_show_camera";
        private static final String EXTRA_SELECTED = "album_selected";
        private static final String KEY_PHOTO_PATH = "photo_path";
        private static final int CODE_SYSTEM = 1;

        /** Where the camera writes, kept across a restart of this screen. */
        private String photoPath;

        static Intent albumIntent(Context context, int maxCount, int mode, boolean showCamera,
                                  ArrayList<String> selected) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            intent.putExtra(EXTRA_MODE, mode);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            if (selected != null) {
                intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
            }
            return intent;
        }

        static Intent cameraIntent(Context context) {
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra(EXTRA_CAMERA, true);
            intent.putExtra(EXTRA_MAX_COUNT, 1);
            intent.putExtra(EXTRA_MODE, MODE_SINGLE);
            return intent;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // The gallery or camera is still open and will answer this new instance.
                photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
                return;
            }
            Intent request = getIntent();
            try {
                if (request.getBooleanExtra(EXTRA_CAMERA, false)) {
                    startActivityForResult(newCaptureIntent(), CODE_SYSTEM);
                } else {
                    startActivityForResult(newGalleryIntent(request), CODE_SYSTEM);
                }
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no gallery or camera app", e);
                finishCancelled();
            } catch (RuntimeException e) {
                // FileProvider throws when the manifest has no "{package}.fileProvider" or its
                // paths do not cover the photo folder.
                Log.e(TAG, "cannot open gallery or camera", e);
                finishCancelled();
            }
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString(KEY_PHOTO_PATH, photoPath);
        }

        private Intent newGalleryIntent(Intent request) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            boolean multiple = request.getIntExtra(EXTRA_MODE, MODE_SINGLE) != MODE_SINGLE
                    && request.getIntExtra(EXTRA_MAX_COUNT, 1) > 1;
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            Intent chooser = Intent.createChooser(pick, null);
            if (request.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
                try {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{newCaptureIntent()});
                } catch (RuntimeException e) {
                    // Without a usable FileProvider the gallery is still offered, without camera.
                    Log.e(TAG, "camera not offered", e);
                    photoPath = null;
                }
            }
            return chooser;
        }

        private Intent newCaptureIntent() {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            photoPath = photo.getAbsolutePath();
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photo);
            } else {
                uri = Uri.fromFile(photo);
            }
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return capture;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != CODE_SYSTEM) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        if (clip.getItemAt(i).getUri() != null) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            File photo = photoPath == null ? null : new File(photoPath);
            boolean photoTaken = resultCode == RESULT_OK && photo != null && photo.length() > 0;
            if (photoTaken && (uris.isEmpty() || isOwnPhoto(uris.get(0)))) {
                deliver(single(photoPath));
                return;
            }
            if (photo != null) {
                // The camera was offered but not used, or was cancelled.
                photo.delete();
            }
            if (uris.isEmpty()) {
                finishCancelled();
                return;
            }
            // Copying from another app's provider can take a while: off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < uris.size(); i++) {
                        String path = toLocalPath(uris.get(i), i);
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (paths.isEmpty()) {
                                finishCancelled();
                            } else {
                                deliver(paths);
                            }
                        }
                    });
                }
            }).start();
        }

        private boolean isOwnPhoto(Uri uri) {
            return photoPath != null && (photoPath.equals(uri.getPath())
                    || (getPackageName() + ".fileProvider").equals(uri.getAuthority()));
        }

        /**
         * A file: uri is used as it is; content from another app is copied into the cache folder.
         */
        private String toLocalPath(Uri uri, int index) {
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            String type = getContentResolver().getType(uri);
            String extension = type == null ? null
                    : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File dir = new File(getCacheDir(), "album");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "."
                    + (extension == null ? "jpg" : extension));
            InputStream in = null;
            OutputStream out = null;
            try {
                in = getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return file.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "cannot copy " + uri, e);
                file.delete();
                return null;
            } finally {
                close(in);
                close(out);
            }
        }

        /**
         * In single mode only the first new picture is returned; otherwise the earlier selection
         * comes first, then the new pictures, up to the most allowed.
         */
        private void deliver(ArrayList<String> picked) {
            Intent request = getIntent();
            int maxCount = Math.max(1, request.getIntExtra(EXTRA_MAX_COUNT, 1));
            ArrayList<String> result = new ArrayList<>();
            if (request.getIntExtra(EXTRA_MODE, MODE_SINGLE) == MODE_SINGLE) {
                result.add(picked.get(0));
            } else {
                ArrayList<String> selected = request.getStringArrayListExtra(EXTRA_SELECTED);
                if (selected != null) {
                    result.addAll(selected);
                }
                for (String path : picked) {
                    if (!result.contains(path)) {
                        result.add(path);
                    }
                }
                while (result.size() > maxCount) {
                    result.remove(result.size() - 1);
                }
            }
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT, result);
            setResult(RESULT_OK, data);
            finish();
        }

        private void finishCancelled() {
            setResult(RESULT_CANCELED);
            finish();
        }

        private static ArrayList<String> single(String path) {
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            return list;
        }

        private static void close(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing left to do with a stream that will not close
                }
            }
        }
    }
}
