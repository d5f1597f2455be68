/*
 * Loads KML into the shared GoogleMap and keeps file copies in the app folder. load parses a
 * stream into a KmlLayer on MapActivity.map, adds it to the map, then records it in
 * activity.overlays; the stream-taking importFile just forwards to load. The File-taking
 * importFile only copies, through FileCopier. startImport hands control to the system picker,
 * whose result arrives later in the activity.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.content.Intent;
import android.net.Uri;

import com.drabelor.lib.storage.FileCopier;
import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.R;
import com.google.maps.android.data.kml.KmlLayer;

import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Imports KML files: draws one as a layer on the map (kept in the activity's overlays, which the
 * clear entry of the top menu removes), keeps a copy in ImportedKML, and opens the file picker.
 */
public class KmlImporter {
    /**
     * The activity supplies the parse context, the strings, the overlays list and the picker
     * launch.
     */
    final MapActivity activity;

    public KmlImporter(MapActivity activity) {
        this.activity = activity;
    }

    /** A file that cannot be read as KML is logged, and a toast says so. */
    public void load(InputStream stream) {
        try {
            KmlLayer layer = new KmlLayer(MapActivity.map, stream, activity);
            layer.addLayerToMap();
            // The layer joins overlays only after it is on the map, so a parse failure leaves the
            // list unchanged.
            activity.overlays.add(layer);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            ToastUtils.show(activity.getString(R.string.kml_not_read), ToastUtils.getDrawable(R.drawable.ic_warning_round), ToastUtils.getColor(R.color.FireBrick));
        }
    }

    /** Draws a KML file of the list screen. */
    public void importFile(InputStream stream) {
        load(stream);
    }

    /** Keeps a copy in ImportedKML, unless the file is one of them already. */
    public void importFile(File file) throws IOException {
        // Comparing only the direct parent keeps a file opened from ImportedKML from being copied
        // again; a file in a deeper subfolder has another parent and is still copied.
        File folder = new File(ToastUtils.storagePath + "/MgrsUtmMap/ImportedKML");
        if (!folder.equals(file.getParentFile())) {
            FileCopier.Companion.copy(activity, Uri.fromFile(file), "kml");
        }
    }

    /**
     * Opens the file picker. The picked file comes back to MapActivity.onActivityResult (request
     * 333), whose importer adds its layer to the same overlays list.
     */
    public void startImport(List<KmlLayer> overlays) {
        // KML files often carry no KML type, so any file can be picked.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.import_kml)), 333);
    }
}
