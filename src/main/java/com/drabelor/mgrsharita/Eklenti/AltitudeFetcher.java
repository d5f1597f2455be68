/*
 * fetch builds the request address at once from the setting (the elevation_url resource when
 * unset) and the point. A new thread for each call reads the whole reply and parses it as JSON. It
 * then passes the first result's elevation, rounded, to the callback. Calls share no state.
 */
package com.drabelor.mgrsharita.Eklenti;

import com.drabelor.mgrsharita.R;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Asks the elevation web service (its address is the keyElevationUrl setting) for the height of a
 * point, on a background thread: GET <url>?locations=lat,lng answers
 * {"results":[{"elevation": N, ...}]}. A failed request calls back nothing.
 */
public class AltitudeFetcher {

    public interface Callback {
        /** Runs on the background thread, with the height in metres. */
        void onResult(int altitude);
    }

    public void fetch(LatLng point, final Callback callback) {
        final String url = AppSettings.getString(AppSettings.keyElevationUrl, ToastUtils.getStringRes(R.string.elevation_url))
                + "?locations=" + point.latitude + "," + point.longitude;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole stream as one token.
                    JSONObject response = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    double elevation = response.getJSONArray("results").getJSONObject(0).getDouble("elevation");
                    // Rounded to the nearest metre: 12.5 gives 13.
                    callback.onResult((int) Math.round(elevation));
                } catch (IOException | JSONException e) {
                    // Only IO and JSON errors are caught here. They are printed, and the callback
                    // is not run.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
