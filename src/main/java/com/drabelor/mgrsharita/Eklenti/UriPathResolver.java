/*
 * getPath stops at the first source that gives a path. The copy step runs only when the query gave
 * no cursor, no rows or a null column value. If that copy throws IOException, the exception is
 * printed and the result is null.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.drabelor.lib.storage.FileCopier;

import java.io.IOException;

/**
 * The file path behind a picked or opened KML uri: a file uri's own path, a content uri's _data
 * column, or else the path of the copy kept in ImportedKML (null if that copy fails).
 */
public class UriPathResolver {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested, so getString(0) reads it.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        if (path == null) {
            try {
                path = FileCopier.Companion.copy(context, uri, "kml").getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}
