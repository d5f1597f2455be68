/*
 * copy finds a name for the uri and adds the extension when it is missing. It then streams the
 * uri's content through an 8 KB buffer into a file of that name under ToastUtils.storagePath. The
 * static Companion instance is the only way in, since its constructor is private.
 */
package com.drabelor.lib.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.drabelor.mgrsharita.Eklenti.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a copy of a file that was opened or picked (a content or file uri) in MgrsUtmMap/ImportedKML,
 * under its own name, with the type as its extension.
 */
public final class FileCopier {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Returns the copy; one of the same name is replaced. */
        public final File copy(Context context, Uri uri, String type) throws IOException {
            // A content uri names its file in the display name; a file uri in its last segment.
            String name = uri.getLastPathSegment();
            // The query can return null. Then the uri's last path segment stays as the name.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            // The extension check is case-sensitive: track.KML picked with the type kml becomes
            // track.KML.kml.
            if (!name.endsWith("." + type)) {
                name = name + "." + type;
            }
            File folder = new File(ToastUtils.storagePath + "/MgrsUtmMap/ImportedKML");
            // The result of mkdirs is not checked. A folder that already exists passes, and a
            // folder that could not be made shows up when the output stream is opened.
            folder.mkdirs();
            File copy = new File(folder, name);
            InputStream in = context.getContentResolver().openInputStream(uri);
            // FileOutputStream truncates an existing file, which is how a copy with the same name
            // is replaced.
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int count;
            // Copies until read reports the end of the stream.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
            return copy;
        }
    }
}
