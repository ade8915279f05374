/*
 * Resolves a Uri to a file path: content Uris by reading the MediaStore DATA column of the first
 * row, file Uris from their path, and any other scheme as null.
 */
package com.renmetra.yzf.socketchat.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 根据uri的scheme获取其文件路径
 *
 */
public class UriPathHelper {

    /**
     * 通过uri获取出文件的路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            final String[] projection = new String[]
                    {
                            MediaStore.Images.Media.DATA
                    };
            Cursor cursor = null;
            try
            {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // Throws when the provider has no DATA column; that, a null cursor or an empty
                // result leaves path null.
                int columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst())
                {
                    path = cursor.getString(columnIndexPath);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

}
