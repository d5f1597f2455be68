/*
 * Converts latitude/longitude in degrees to and from text: dot-separated decimal pairs,
 * degree-minute-second strings with N/S/E/W letters, and a rounded "Y, X" pair from
 * GeodeticConverter.koordinat_don. Each parse method reads the layout its matching format method
 * writes.
 */
package com.drabelor.mgrsharita.geo;

import com.drabelor.lib.geo.CoordinateConverter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CoordinateFormat {
    /**
     * Negative input gets a leading '-', and the rest works on the magnitude. For example, 41.5
     * gives 41 degrees, then 0.5*60 = 30 minutes and 0 seconds, producing 41°30'00.000".
     */
    private static String formatDms(double coordinate) {
        if (coordinate < -180 || coordinate > 180 || Double.isNaN(coordinate))
            throw new IllegalArgumentException("coordinate=" + coordinate);

        StringBuilder sb = new StringBuilder();
        if (coordinate < 0) {
            sb.append('-');
            coordinate = -coordinate;
        }

        DecimalFormat f = new DecimalFormat("00.000");

        int degree = (int) Math.floor(coordinate);
        sb.append(String.format("%02d", degree));
        sb.append('°');
        coordinate -= degree;
        coordinate *= 60;
        int minutes = (int) Math.floor(coordinate);
        sb.append(String.format("%02d", minutes));
        sb.append("'");
        coordinate -= minutes;
        coordinate *= 60;
        sb.append(f.format(coordinate));
        sb.append("\"");

        // DecimalFormat follows the default locale and may write a comma, which this replace turns
        // into a dot.
        return sb.toString().replace("," , ".");

    }

    public static String formatDecimalPair(double lat, double lon) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.GERMAN);
        symbols.setDecimalSeparator('.');
        // The separator is forced to '.', so output ignores the default locale; 5.5 becomes
        // "05.500000".
        DecimalFormat f = new DecimalFormat("00.000000", symbols);


        String val = f.format(lat) + " , " + f.format(lon);

        return val;
    }

    public static double[] parseDecimalPair(String str) {
        // Double.parseDouble ignores the spaces around " , ". Input with fewer than two pieces
        // throws.
        return new double[]{Double.parseDouble(str.split(",")[0]), Double.parseDouble(str.split(",")[1])};
    }

    public static String formatDmsPair(double lat, double lon) {
        // Absolute values keep '-' out, so the letter carries the sign; latitude -12.25 gives
        // 12°15'00.000"S.
        return            formatDms(Math.abs(lat)) + (lat < 0 ? "S" : "N")
                + " " + formatDms(Math.abs(lon)) + (lon < 0 ? "W" : "E") ;

    }

    public static double[] parseDmsPair(String str) {
        return new double[]{parseDmsValue(str.trim().split(" ")[0]), parseDmsValue(str.trim().split(" ")[1])};
    }

    public static Double parseDmsValue(String dms){

        String s = dms.trim().toUpperCase();
        // For 12°15'00.000"S the pieces are 12, 15, 00.000 and S, so 12 + 15/60 = 12.25, negated
        // to -12.25. A string without the trailing letter has no sp[3] and throws.
        String[] sp = s.split("[°'\"]");
        double val = Double.parseDouble(sp[0]);
        val += Double.parseDouble(sp[1]) / 60.0;
        val += Double.parseDouble(sp[2]) / 3600.0;

        if ("S".equals(sp[3]) || "W".equals(sp[3]))
            val = -val;

        return val;
    }

    public static String formatDecimalPairAlt(double lat, double lon){
        return CoordinateConverter.toDecimal(lat, lon);
    }

    public static String formatUtm(double lat, double lon) {
        // An empty list from a failed conversion makes get(0) throw.
        List<Double> utmCoordinate = new GeodeticConverter().koordinat_don(lat,lon);
        return String.valueOf(Math.round(utmCoordinate.get(0))) + " Y, " + String.valueOf(Math.round(utmCoordinate.get(1))) + " X";
    }

    public static String formatUtmGrid(double lat, double lon) {
        return CoordinateConverter.toUtm(lat, lon);
    }

}
