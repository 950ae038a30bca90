package com.apps.motwi.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Path of a picked or captured picture on Android N and later, where content Uris do not name a
 * file: the content is copied into the app's cache and that copy's path is used.
 */
public class CacheCopyFileUtils {

    private static final String TAG = "FileUtils2";

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /** Copies the Uri's content into the cache under its display name; null if it cannot be read. */
    public static String getFilePathForN(Uri uri, Context context) {
        File file = new File(context.getCacheDir(), displayName(context, uri));
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            if (input == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot copy " + uri, e);
            return null;
        }
        return file.getPath();
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    return new File(cursor.getString(index)).getName();
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "no display name for " + uri, e);
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "picked_" + System.currentTimeMillis();
    }
}
