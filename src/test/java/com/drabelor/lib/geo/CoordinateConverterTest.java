/*
 * Checks CoordinateConverter and UnitFormatter under Robolectric. Every text format must parse
 * back to the point it was made from, within a tolerance fitting its precision, and malformed or
 * out-of-range text must throw. Addresses come from a stubbed Geocoder, and the shown format and
 * units follow static AppSettings fields. ToastUtils.context is set before each test because the
 * resource lookups here go through it.
 */
package com.drabelor.lib.geo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.widget.TextView;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.ToastUtils;
import com.drabelor.mgrsharita.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.ToDoubleFunction;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;

@RunWith(RobolectricTestRunner.class)
public class CoordinateConverterTest {
    // Istanbul (N, E) and off Santiago (S, W).
    static final double[][] POINTS = {{41.0082, 28.9784}, {-33.8688, -70.6693}};

    @Before
    public void setUp() {
        ToastUtils.context = RuntimeEnvironment.getApplication();
    }

    /** Splits on single spaces as clickBtnSearchAll does and parses token 0 and 1. */
    static void assertTokens(String text, ToDoubleFunction<String> parser, double[] p, double tolerance) {
        String[] tokens = text.split(" ");
        // Exactly two space-separated tokens are required; text is the failure message, so a
        // mismatch shows the whole string.
        assertEquals(text, 2, tokens.length);
        assertArrayEquals(text, p, new double[]{parser.applyAsDouble(tokens[0]), parser.applyAsDouble(tokens[1])}, tolerance);
    }

    @Test
    public void eachFormatFindsThePointAgain() throws Exception {
        for (double[] p : POINTS) {
            // Tolerances follow each format's last digit: 0.001 second is about 2.8e-7 degree,
            // 0.001 minute is about 1.7e-5 and so rounds within 1e-5, six decimals fall within
            // 1e-6, and one metre of UTM or MGRS is about 1e-5 degree.
            assertTokens(CoordinateConverter.toDms(p[0], p[1]), CoordinateConverter::parseDms, p, 1e-6);
            assertTokens(CoordinateConverter.toDdm(p[0], p[1]), CoordinateConverter::parseDdm, p, 1e-5);
            assertTokens(CoordinateConverter.toDecimal(p[0], p[1]), CoordinateConverter::parseDecimal, p, 1e-6);
            assertArrayEquals(p, CoordinateConverter.parseUtm(CoordinateConverter.toUtm(p[0], p[1])), 2e-5);
            assertArrayEquals(p, CoordinateConverter.parseOlc(CoordinateConverter.toOlc(p[0], p[1])), 1e-4);
            // Four groups; clickTvMgrs copies them with the first two joined.
            String[] mgrs = CoordinateConverter.toMgrs(p[0], p[1]).split(" ");
            assertEquals(4, mgrs.length);
            // Joins the first two groups, e.g. "35T" and "PF" into "35TPF", to check that the
            // copied form still parses.
            Point copied = MGRS.parse(mgrs[0] + mgrs[1] + " " + mgrs[2] + " " + mgrs[3]).toPoint();
            assertArrayEquals(p, new double[]{copied.getLatitude(), copied.getLongitude()}, 2e-5);
        }
        // Worked value: 0.0082 degree is 0.492 minute, and 0.492 minute is 29.52 seconds, giving
        // 41°00'29.520".
        assertEquals("41°00'29.520\"N 28°58'42.240\"E", CoordinateConverter.toDms(41.0082, 28.9784));
        // South and west come from the sign: -33.8688 prints as 33 degrees, and 0.8688 × 60 =
        // 52.128 minutes, with S.
        assertEquals("33°52.128'S 70°40.158'W", CoordinateConverter.toDdm(-33.8688, -70.6693));
        assertEquals("33.868800S 70.669300W", CoordinateConverter.toDecimal(-33.8688, -70.6693));
        assertEquals("35T PF 66370 41552", CoordinateConverter.toMgrs(41.0082, 28.9784));
    }

    static void assertRefused(Callable<?> parse) {
        try {
            // Any Exception from parse counts as a refusal; fail raises AssertionError, which is
            // not an Exception and so escapes the catch below.
            parse.call();
            fail("accepted bad text");
        } catch (Exception expected) { // the search panel toasts enterValidFormat
        }
    }

    @Test
    public void badTextIsRefused() {
        // Cases for each format: latitude past 90, longitude past 180, no hemisphere letter,
        // non-numeric text and empty text.
        for (String bad : new String[]{"91°00'00\"N", "181°00'00\"E", "41°00'00\"", "abc", ""}) {
            assertRefused(() -> CoordinateConverter.parseDms(bad));
        }
        for (String bad : new String[]{"91°00.000'S", "181°00.000'W", "41°00.000'", "abc", ""}) {
            assertRefused(() -> CoordinateConverter.parseDdm(bad));
        }
        for (String bad : new String[]{"90.5N", "180.5E", "abcN", ""}) {
            assertRefused(() -> CoordinateConverter.parseDecimal(bad));
        }
        assertRefused(() -> CoordinateConverter.parseUtm("35 N abc"));
        assertRefused(() -> CoordinateConverter.parseOlc("not a code"));
    }

    @Test
    public void addressesComeFromTheGeocoder() throws Exception {
        // One stub list serves both directions here: an empty list gives "" from toAddress and a
        // refusal from parseAddress, and one address gives its first line and its latitude.
        ShadowGeocoder geocoder = shadowOf(CoordinateConverter.geocoder());
        geocoder.setFromLocation(new ArrayList<>());
        assertEquals("", CoordinateConverter.toAddress(41.0082, 28.9784));
        assertRefused(() -> CoordinateConverter.parseAddress("nowhere at all"));
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Sultanahmet, Istanbul");
        address.setLatitude(41.0082);
        address.setLongitude(28.9784);
        geocoder.setFromLocation(Collections.singletonList(address));
        assertEquals("Sultanahmet, Istanbul", CoordinateConverter.toAddress(41.0082, 28.9784));
        assertEquals(41.0082, CoordinateConverter.parseAddress("Sultanahmet, Istanbul").latitude, 0);
    }

    @Test
    public void showCoordinateFollowsTheSetting() {
        String[] formats = ToastUtils.context.getResources().getStringArray(R.array.coordinateFormats);
        TextView view = new TextView(ToastUtils.context);
        // Positions in the coordinateFormats array pick the format: 2 prints unsigned decimals
        // with hemisphere letters, 5 prints MGRS.
        AppSettings.coordinateFormat = formats[2];
        CoordinateConverter.showCoordinate(view, 41.0082, 28.9784);
        assertEquals("41.008200N 28.978400E", view.getText().toString());
        AppSettings.coordinateFormat = formats[5];
        CoordinateConverter.showCoordinate(view, 41.0082, 28.9784);
        assertEquals("35T PF 66370 41552", view.getText().toString());
    }

    @Test
    public void unitsFollowTheSettings() {
        AppSettings.distanceUnit = ToastUtils.getStringRes(R.string.Meter);
        AppSettings.angleUnit = ToastUtils.getStringRes(R.string.Degree);
        // Metric: 1500 m gets a thousands comma, 2,500,000 m² shows as 2.50 km², and 90 degrees
        // stays 90.
        assertEquals("1,500 m", UnitFormatter.formatDistance(1500));
        assertEquals("2.50km²", UnitFormatter.formatArea(2500000));
        assertEquals("90 °", UnitFormatter.formatAngle(90));
        AppSettings.distanceUnit = ToastUtils.getStringRes(R.string.Feet);
        AppSettings.angleUnit = ToastUtils.getStringRes(R.string.Mils);
        // Imperial and mils: 100 m × 3.28084 ≈ 328 ft, 100 m² × 10.7639 ≈ 1,076.39 ft², and 90/360
        // of 6400 mils is 1600.
        assertEquals("328 ft", UnitFormatter.formatDistance(100));
        assertEquals("1,076.39ft²", UnitFormatter.formatArea(100));
        assertEquals("1600 mil", UnitFormatter.formatAngle(90));
    }
}
