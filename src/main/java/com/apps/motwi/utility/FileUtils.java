package com.apps.motwi.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Turns the Uri a picker or the camera hands back into a file path that can be uploaded.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * A file: Uri gives its path; a content: Uri gives the file the provider names, or, when the
     * provider names none (documents, cloud files), a copy in the app's cache. Null when the Uri
     * cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = queryDataColumn(context, uri);
            if (path != null && new File(path).canRead()) {
                return path;
            }
            return CacheCopyFileUtils.getFilePathForN(uri, context);
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "no data column for " + uri, e);
        }
        return null;
    }
}
