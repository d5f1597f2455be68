/*
 * Each method finds the current unit by comparing the setting's text with a string resource
 * fetched through ToastUtils.getStringRes. formatAngle picks degrees or mils, and formatDistance
 * converts metres through UnitConverter. formatArea applies its own factors to square metres and
 * moves to a larger unit past a threshold.
 */
package com.drabelor.lib.geo;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.ToastUtils;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.geo.UnitConverter;

/**
 * Writes angles, distances and areas in the units the settings hold (AppSettings.angleUnit and
 * distanceUnit).
 */
public class UnitFormatter {
    public static String formatAngle(double angle) {
        double deger;
        String birim;

        // Any angle unit other than the Degree text is shown in mils.
        if(ToastUtils.getStringRes(R.string.Degree).equals(AppSettings.angleUnit)) {
            // Adding 360 before % maps −90 to 270. Input below −360 stays negative, because Java %
            // keeps the sign.
            deger = ((angle + 360) % 360);
            birim = "°";
        } else {
            // 17.7777… = 6400/360 mils per degree. For example, 90° gives (450·17.78) % 6400 =
            // 1600.
            deger = (((angle + 360) * 17.777777777778) % 6400);
            birim = "mil";
        }
        // The cast drops the fraction: 359.9 shows as 359, not 360.
        return (int)deger + " " + birim;
    }

    public static String formatDistance(double distance) {
        String birimm;
        UnitConverter.Unit knownUnit = UnitConverter.Unit.METER;
        UnitConverter.Unit wantedUnit =  UnitConverter.Unit.METER;
        // Meter text means metres and Feet text means feet. Any other value shows metres with no space
        // before "m".
        if (ToastUtils.getStringRes(R.string.Meter).equals(AppSettings.distanceUnit)) {
            birimm = " m";
            wantedUnit = knownUnit;
        } else if(ToastUtils.getStringRes(R.string.Feet).equals(AppSettings.distanceUnit)){
            birimm = " ft";
            knownUnit = UnitConverter.Unit.METER;
            wantedUnit = UnitConverter.Unit.FOOT;
        } else {
            birimm = "m";
            wantedUnit = knownUnit;
        }
        UnitConverter converter = new UnitConverter(knownUnit, wantedUnit);
        // %,d groups thousands with the default locale's separator. 1234.6 m is rounded to 1235
        // and shows as 1,235 m in an English locale.
        return String.format("%,d", (int) Math.round(converter.convert(distance))) + birimm;
    }

    public static String formatArea(double area) {
        String birim;
        if(ToastUtils.getStringRes(R.string.Meter).equals(AppSettings.distanceUnit)) {
            // Above 1,000,000 m² (1 km²) the area switches to km².
            if(area > 1000000) {
                // For example, 2,500,000 m² gives 2.50km². As in every area text, the unit follows
                // the number with no space.
                birim = String.format("%,.2f",(area/1000000)) + "km²";
            } else {
                birim = String.format("%,.2f",area) + "m²";
            }
        } else if(ToastUtils.getStringRes(R.string.Feet).equals(AppSettings.distanceUnit)) {
            // 2589988 m² is about 1 mi². 3.861022e-07 converts m² to mi², and 10.7639104 converts
            // m² to ft².
            if(area > 2589988) {
                // For example, 3,000,000 m² × 3.861022e-07 ≈ 1.16mi².
                birim = String.format("%,.2f", (area*3.861022e-07)) + "mi²";
            } else {
                // For example, 1,000 m² gives 10,763.91ft².
                birim = String.format("%,.2f", (area*10.7639104)) + "ft²";
            }
        } else {
            // Any other unit text falls back to square metres, without the switch to km².
            birim = String.format("%,.2f",area) + "m²";
        }
        return birim;
    }
}
