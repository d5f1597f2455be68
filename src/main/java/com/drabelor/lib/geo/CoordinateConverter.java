/*
 * Each to* method writes a latitude and longitude with one library or helper: NGA MGRS and UTM,
 * CoordinateFormat, Open Location Code or the Android Geocoder. Each parse* method turns text in
 * that format back into degrees. showCoordinate picks the writer by matching
 * AppSettings.coordinateFormat against R.array.coordinateFormats. The DMS, DDM and decimal parsers
 * end in hemisphere, which checks the value's range against the text's closing letter. The
 * Geocoder is shared and made on first use.
 */
package com.drabelor.lib.geo;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.widget.TextView;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.ToastUtils;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.geo.CoordinateFormat;
import com.google.android.gms.maps.model.LatLng;
import com.google.openlocationcode.OpenLocationCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.utm.UTM;

/**
 * Writes a point in each coordinate format the map offers and reads it back. DMS, DDM and decimal
 * write "lat lng", two tokens that end in their hemisphere letter (N/S, E/W); each of their parsers
 * reads one token. UTM, plus codes and addresses are read from the whole text. Bad text throws.
 */
public class CoordinateConverter {
    /**
     * Created by the first call to geocoder() and then kept; toAddress and parseAddress share it.
     */
    private static Geocoder geocoder;

    /** Grid zone, 100 km square, easting and northing to 1 m: "35T PF 66370 41552". */
    public static String toMgrs(double lat, double lng) {
        // The library takes longitude first, so the arguments are swapped from this method's
        // order.
        MGRS mgrs = MGRS.from(lng, lat);
        // %05d pads easting and northing to five digits, so 4012 is written as 04012.
        return String.format(Locale.US, "%d%c %s %05d %05d", mgrs.getZone(), mgrs.getBand(), mgrs.getColumnRowId(), mgrs.getEasting(), mgrs.getNorthing());
    }

    /** 41°00'29.520"N 28°58'42.240"E */
    public static String toDms(double lat, double lng) {
        return CoordinateFormat.formatDmsPair(lat, lng);
    }

    /** 41°00.492'N 28°58.704'E */
    public static String toDdm(double lat, double lng) {
        // Each half gets its letter from its own sign and is written by ddm, with one space
        // between the two.
        return ddm(lat, lat < 0 ? 'S' : 'N') + " " + ddm(lng, lng < 0 ? 'W' : 'E');
    }

    /** 41.008200N 28.978400E */
    public static String toDecimal(double lat, double lng) {
        // The sign moves into the letter, so the numbers are absolute: -33.8688, 151.2093 gives
        // 33.868800S 151.209300E.
        return String.format(Locale.US, "%.6f%c %.6f%c", Math.abs(lat), lat < 0 ? 'S' : 'N', Math.abs(lng), lng < 0 ? 'W' : 'E');
    }

    /** Zone, hemisphere, easting and northing to 1 m: "35 N 666371 4541552". */
    public static String toUtm(double lat, double lng) {
        UTM utm = UTM.from(Point.point(lng, lat));
        // Easting and northing are rounded to whole metres before the UTM is rebuilt, so format
        // prints no fractions.
        return UTM.create(utm.getZone(), utm.getHemisphere(), Math.round(utm.getEasting()), Math.round(utm.getNorthing())).format();
    }

    public static String toOlc(double lat, double lng) {
        return OpenLocationCode.encode(lat, lng);
    }

    /** The geocoder's first address line, or "" when it knows none. */
    public static String toAddress(double lat, double lng) {
        try {
            // At most one result is asked for. A network or service failure (IOException) also
            // gives the empty string.
            List<Address> addresses = geocoder().getFromLocation(lat, lng, 1);
            return addresses == null || addresses.isEmpty() ? "" : addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            return "";
        }
    }

    public static double parseDms(String text) {
        // CoordinateFormat reads the number. hemisphere then checks it against the token's last
        // letter and that axis's limit.
        return hemisphere(CoordinateFormat.parseDmsValue(text), text);
    }

    public static double parseDdm(String text) {
        // Splitting on ° and ' gives the degrees, the minutes and the letter. 41°00.492'N gives
        // 41, 00.492 and N, read as 41 + 0.492/60 = 41.0082.
        String[] parts = text.trim().split("[°']");
        // Any other shape is rejected, for example a token with no minutes.
        if (parts.length != 3) throw new IllegalArgumentException(text);
        // The sign comes from the letter and not the number, so S and W negate the whole value.
        return hemisphere(sign(parts[2]) * (Double.parseDouble(parts[0]) + Double.parseDouble(parts[1]) / 60), text);
    }

    public static double parseDecimal(String text) {
        String t = text.trim();
        // Plain signed degrees ("-33.8688") carry no letter and are read as they are.
        if (Character.isDigit(t.charAt(t.length() - 1))) return Double.parseDouble(t);
        // Otherwise the last character is taken as the letter: 28.978400E gives 28.9784, and
        // 33.868800S gives -33.8688.
        return hemisphere(sign(t.substring(t.length() - 1)) * Double.parseDouble(t.substring(0, t.length() - 1)), text);
    }

    public static double[] parseUtm(String text) throws java.text.ParseException {
        // UTM.parse reads the whole text, so zone, hemisphere, easting and northing must all be
        // there. Text it can't read throws ParseException.
        Point point = UTM.parse(text.trim()).toPoint();
        return new double[]{point.getLatitude(), point.getLongitude()};
    }

    public static double[] parseOlc(String text) {
        // decode gives a cell, and the cell's centre stands for the point. A shorter code gives a
        // bigger cell and so a coarser point.
        OpenLocationCode.CodeArea area = OpenLocationCode.decode(text.trim());
        return new double[]{area.getCenterLatitude(), area.getCenterLongitude()};
    }

    public static LatLng parseAddress(String text) throws IOException, InterruptedException {
        List<Address> addresses = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, the answer comes to a listener; the search waits for it.
            CountDownLatch done = new CountDownLatch(1);
            geocoder().getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    addresses.addAll(found);
                    done.countDown();
                }

                @Override
                public void onError(String message) {
                    done.countDown();
                }
            });
            // The wait ends after 15 seconds even with no answer. The list is then empty and the
            // check below throws.
            done.await(15, TimeUnit.SECONDS);
        } else {
            // Before Android 13 the call blocks and returns the list itself.
            addresses.addAll(geocoder().getFromLocationName(text, 1));
        }
        // An error, a timeout and a search with no match all end here as an IOException.
        if (addresses.isEmpty()) throw new IOException("no address: " + text);
        return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
    }

    /** The geocoder behind toAddress and parseAddress, made once on the application context. */
    public static Geocoder geocoder() {
        // ToastUtils.context must be set before the first call. The application context is used,
        // so the Geocoder does not hold an activity.
        if (geocoder == null) geocoder = new Geocoder(ToastUtils.context.getApplicationContext());
        return geocoder;
    }

    /** Writes the point in the format the settings hold (an entry of R.array.coordinateFormats). */
    public static void showCoordinate(TextView view, double lat, double lng) {
        // The setting is matched by text, so the order of coordinateFormats picks the writer:
        // index 0 DMS, 1 DDM, 2 decimal, 3 UTM, 4 plus code. Any other text gives MGRS.
        String[] formats = view.getContext().getResources().getStringArray(R.array.coordinateFormats);
        String format = AppSettings.coordinateFormat;
        if (formats[0].equals(format)) {
            view.setText(toDms(lat, lng));
        } else if (formats[1].equals(format)) {
            view.setText(toDdm(lat, lng));
        } else if (formats[2].equals(format)) {
            view.setText(toDecimal(lat, lng));
        } else if (formats[3].equals(format)) {
            view.setText(toUtm(lat, lng));
        } else if (formats[4].equals(format)) {
            view.setText(toOlc(lat, lng));
        } else {
            view.setText(toMgrs(lat, lng));
        }
    }

    /** Degrees and minutes to 0.001', rounded once so that 59.9996' carries into the degree. */
    private static String ddm(double value, char letter) {
        // Works in thousandths of a minute: 41.0082 gives 2460492, which is 41° and 492/1000 =
        // 0.492'. %06.3f pads this to 00.492. Rounding before the split means the minutes never
        // read 60.000.
        long thousandths = Math.round(Math.abs(value) * 60000);
        return String.format(Locale.US, "%d°%06.3f'%c", thousandths / 60000, (thousandths % 60000) / 1000.0, letter);
    }

    private static int sign(String letter) {
        // Only S and W, in either case, give -1. Any other text gives +1 and is left for
        // hemisphere to reject.
        return letter.equalsIgnoreCase("S") || letter.equalsIgnoreCase("W") ? -1 : 1;
    }

    /** The text's last letter must be N or S for a latitude (±90), E or W for a longitude (±180). */
    private static double hemisphere(double value, String text) {
        // The letter is read again from the whole text, in either case.
        String letter = text.trim().substring(text.trim().length() - 1).toUpperCase(Locale.US);
        // A letter that is not N, S, E or W gets the limit -1, which no absolute value meets, so
        // that text is rejected.
        double limit = letter.equals("N") || letter.equals("S") ? 90 : letter.equals("E") || letter.equals("W") ? 180 : -1;
        // Written as !(≤) so that a NaN value fails the check too.
        if (!(Math.abs(value) <= limit)) throw new IllegalArgumentException(text);
        return value;
    }
}
