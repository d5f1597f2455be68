/*
 * Wraps the path from UriPathResolver.getPath in a File; a null path, left when the fallback copy
 * fails, makes new File throw NullPointerException.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The file behind an opened KML uri, for the import below Android R.
 */
public class FileUtils {

    public static File getFile(Context context, Uri uri) {
        return new File(UriPathResolver.getPath(context, uri));
    }
}
