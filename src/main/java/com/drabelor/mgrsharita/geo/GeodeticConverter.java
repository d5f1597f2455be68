/*
 * Projects a latitude/longitude given in degrees into a zone-prefixed easting and a northing.
 * koordinat_don drives the steps: geodetic to geocentric XYZ on WGS84 parameters, then two chained
 * matrix transforms using the rotations, scales and translations set by InitDatumParameters. Next
 * comes an iterative conversion back to geodetic coordinates on Krassovsky parameters, and finally
 * polynomial series for easting and northing. Intermediate values live in instance fields that
 * deim and arvp overwrite on each call. ECEF_to_elyuk reads the ellipsoid from static fields on
 * Constants, which ecef_to_krasovsky must set first.
 */
package com.drabelor.mgrsharita.geo;

import java.util.ArrayList;
import java.util.List;

public class GeodeticConverter {

    private double latitude, longitude, height;


    /**
     * Converts arc-seconds to radians via degrees; 3600 gives π/180.
     */
    public double arcsecond_to_radian(double value) {
        return (value * Math.PI / 180) / 3600;
    }

    private double M;

    private double N;
    /**
     * eex is the prime-vertical radius on WGS84 at the latitude of the last
     * EcefDonusumu_radyanArray call. eex2 is the WGS84 eccentricity squared, 2f - f².
     */
    private double eex;
    private double eex2;

    /**
     * These hold sin², sin⁴ and sin⁶ of the latitude from the last arvp call; the easting and
     * northing series are polynomials in them.
     */
    private double maia;
    private double maib;
    private double b2;

    private double fi;
    private double lambda;

    private double sf;
    private double sl;
    private double cl;
    private double cf;
    private double ff;

    public double ddiero;
    public double ddsal;
    public double ddsaz;
    public double dbox;
    public double dboy;
    public double dboz;
    public double ddols;
    public double firstStepScale;
    public double secondStepScale;
    public Matrix m_gd = new Matrix(3);
    public Matrix m_gdinv = new Matrix(3);

    public Matrix m_vA2 = new Matrix(3, 1);
    public Matrix m_vA = new Matrix(3, 1);
    private Matrix m_m = new Matrix(3, 3);

    public int m_mode;

    private final double ARCSEC_PER_RADIAN = 206264.8062;

    private final double KRASSOVSKY_A = 6378245;
    private final double KRASSOVSKY_F = 0.003352329869259135;

    private final double WGS84_A = 6378137;
    private final double WGS84_F = 0.0033528106647474805;

    private double krassovskyE2;
    private double MA;
    private double e2;
    private double deltaA;
    private double deltaE2;


    public GeodeticConverter() {

        m_mode = 1;

        // MA and e2 below are the means of the two ellipsoids: (6378245 + 6378137)/2 = 6378191.
        // deltaA is 6378137 - 6378245 = -108.
        krassovskyE2 = (2 * KRASSOVSKY_F) - Math.pow(KRASSOVSKY_F, 2);
        eex2 = (2 * WGS84_F) - Math.pow(WGS84_F, 2);

        MA = 6378191;
        e2 = (krassovskyE2 + eex2) / 2;
        deltaA = -108;
        deltaE2 = eex2 - krassovskyE2;

        // Both matrices start as identity. InitDatumParameters writes only off-diagonal entries,
        // so the diagonals stay 1.
        for (int i = 0; i < m_gd.getRows(); i++) {
            for (int j = 0; j < m_gd.getCols(); j++) {
                if (i == j) {
                    m_gd.data[i][j] = 1;
                    m_gdinv.data[i][j] = 1;
                } else {
                    m_gd.data[i][j] = 0;
                    m_gdinv.data[i][j] = 0;
                }
            }
        }

        InitDatumParameters();
        m_mode = 1;
    }

    private int zoneNumber(double ll) {//Zencirin dilim numarası
        // Zones are six degrees wide: 33 gives (33+6)/6 = 6.5, truncated to 6. Zone 6's central
        // meridian in centralMeridianOffset is (6-1)*6+3 = 33.
        return (int) ((ll + 6) / 6);
    }

    private double hypot(double x, double y) {
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    private void InitDatumParameters() {//Konum referansları

        //helmert veri dönüşümünde kullanılacak parametreler
        ddiero = 25;
        ddsal = -141;
        ddsaz = -80;
        dbox = 0;
        dboy = 0;
        dboz = 0;
        ddols = 4.808e-7;
        firstStepScale = 1.2e-7;
        secondStepScale = 0;

        // This is the translation of the transform applied first (applyInverseDatumTransform);
        // m_vA below belongs to the second.
        m_vA2.data[0][0] = -1.1;
        m_vA2.data[1][0] = -0.3;
        m_vA2.data[2][0] = -0.9;

        m_vA.data[0][0] = ddiero;
        m_vA.data[1][0] = ddsal;
        m_vA.data[2][0] = ddsaz;
        // Small rotation angles are stored antisymmetrically: [0][1] gets +0.2″ and [1][0] gets
        // -0.2″, both in radians.
        m_gd.data[0][1] = -arcsecond_to_radian(-0.2);
        m_gd.data[0][2] = 0;
        m_gd.data[1][0] = arcsecond_to_radian(-0.2);
        m_gd.data[1][2] = 0;
        m_gd.data[2][0] = 0;
        m_gd.data[2][1] = 0;
        firstStepScale = 1.2e-7;
        m_gdinv.data[0][1] = -arcsecond_to_radian(-0.66);
        m_gdinv.data[0][2] = arcsecond_to_radian(-0.35);
        m_gdinv.data[1][0] = arcsecond_to_radian(-0.66);
        m_gdinv.data[1][2] = 0;
        m_gdinv.data[2][0] = -arcsecond_to_radian(-0.35);
        m_gdinv.data[2][1] = 0;
        secondStepScale = 0;
        // Twice the identity, used only in the dir != 1 branches of both transforms.
        m_m.data[0][0] = 2;
        m_m.data[1][0] = 0;
        m_m.data[2][0] = 0;
        m_m.data[0][1] = 0;
        m_m.data[1][1] = 2;
        m_m.data[2][1] = 0;
        m_m.data[0][2] = 0;
        m_m.data[1][2] = 0;
        m_m.data[2][2] = 2;
    }

    private void arvp(double f, double l) {
        deim(f, l);
        // Relies on deim having just set sf for the same latitude.
        maia = Math.pow(sf, 2);
        maib = Math.pow(sf, 4);
        b2 = Math.pow(sf, 6);
    }

    private void deim(double f, double l) {
        fi = (f * Math.PI) / 180;
        lambda = (l * Math.PI) / 180;

        sf = Math.sin(getfi());
        sl = Math.sin(getLambda());
        cl = Math.cos(getLambda());
        cf = Math.cos(getfi());
        ff = Math.tan(getfi());

        // M and N use the mean parameters MA and e2, not either ellipsoid's own.
        M = (MA * (1 - e2)) * Math.pow(1 - e2 * (Math.pow(sf, 2)), -1.5);
        N = MA / Math.sqrt(1 - e2 * (Math.pow(sf, 2)));

    }

    // Longitude difference from the zone's central meridian, in radians
    private double centralMeridianOffset(double l, double zone) {
        return (l - (((zone - 1) * 6) + 3)) / 57.29577951;
    }

    public double getfi() {
        return fi;
    }

    // Northing (X)
    public double northing(double f, double l) {

        double t, t2;
        t = centralMeridianOffset(l, zoneNumber(l));
        t2 = t * t;
        // Only t2 enters the series, and arvp must run first so maia, maib and b2 hold powers of
        // sin(f). On the central meridian t2 is 0, and at f = 0 both terms vanish, giving 0.
        arvp(f, l);
        double fr = f * Math.PI / 180;


        return (6367558.49680000 * fr) -
                Math.sin(fr * 2) * (16002.890000000 + 66.96070000 * maia + 0.35150000 * maib -
                        t2 * (1594561.25000000 + 5336.53500000 * maia + 26.79000000 * maib +
                                0.14900000 * b2 + (672483.40000000 - 811219.90000000 * maia +
                                5420.00000000 * maib - 10.60000000 * b2 + (278194.00000000 -
                                830174.00000000 * maia + 572434.00000000 * maib - 16010.00000000 * b2 + (
                                109500.00000000 - 574700.00000000 * maia + 863700.00000000 * maib -
                                398600.00000000 * b2) * t2) * t2) * t2));
    }

    public Matrix EcefDonusumu_radyanArray(double ll, double ml, double yl) {

        Matrix ECEF = new Matrix(3, 1);
        deim(ll, ml);
        // deim converts the degree inputs and supplies sf, cf, sl and cl, but the radius here uses
        // the WGS84 axis and eccentricity. Latitude 0, longitude 0, height 0 gives (6378137, 0,
        // 0).
        eex = WGS84_A / Math.sqrt(1 - eex2 * (Math.pow(sf, 2)));

        List<Double> coordinates = new ArrayList<>();
        coordinates.add((getEarthRadius() + yl) * cf * cl);
        coordinates.add((getEarthRadius() + yl) * cf * sl);
        coordinates.add((eex * (1 - eex2) + yl) * sf);

        for (int i = 0; i < ECEF.getRows(); i++) {
            ECEF.data[i][0] = coordinates.get(i);
        }

        return ECEF;
    }

    // dir 1: (1 + scale) * R * X + T
    public Matrix applyDatumTransform(Matrix vector, int dir) {

        if (dir == 1) {
            // With the InitDatumParameters values, secondStepScale is 0, so the factor is 1.0 and
            // the translation is (25, -141, -80).
            return vector.add(vector.multiply(vector.multiply(secondStepScale + 1.0, m_gdinv), vector), m_vA);
        } else {
            return vector.multiply(1.0 - secondStepScale, vector.subtract(vector.multiply(
                    vector.subtract(vector.multiply(-1.0, m_gdinv), m_m), vector), m_vA));
        }

    }

    public double getLambda() {
        return lambda;
    }

    // dir 1: (1 + scale) * R * X + T
    public Matrix applyInverseDatumTransform(Matrix vector, int dir) {

        if (dir == 1) {
            // firstStepScale is 1.2e-7 and m_vA2 is (-1.1, -0.3, -0.9). toKrassovskyEcef applies
            // this transform before applyDatumTransform.
            return vector.add(vector.multiply(vector.multiply(firstStepScale + 1.0, m_gd), vector), m_vA2);
        } else {
            return vector.multiply(1.0 - firstStepScale, vector.subtract(vector.multiply(
                    vector.subtract(vector.multiply(-1.0, m_gd), m_m), vector), m_vA2));
        }

    }

    // Easting (Y), prefixed with the zone number
    public double easting(double f, double l) {
        int zone = zoneNumber(l);
        double B = centralMeridianOffset(l, zone);
        double B2 = B * B;
        arvp(f, l);
        double easting = B * Math.cos(getfi()) * (21346.1415 * maia + 6378245 + 107.159 * maib + 0.5977 * b2 +
                B2 * (1070204.16 - 2136826.66 * maia + 17.98 * maib - 11.99 * b2 + (270806 -
                        1523417 * maia + 1327645 * maib - 21701 * b2 + (79690
                        - 866190 * maia + 1730360 * maib - 945460 * b2) * B2) * B2));
        // Adds the zone prefix: zone 6 adds 65 * 10^5 = 6500000, so a point on the central
        // meridian (B = 0) gets exactly 6500000.
        return (zone * 10 + 5) * Math.pow(10, 5) + easting;
    }

    public List<Double> ECEF_to_elyuk(double x, double y, double z) {
        //x,y,z ==> 	fi, lambda, h

        double p, temp_lambda, kappa, correction;

        List<Double> result = new ArrayList<>();

        // Constants.semiMajorAxis (a) and Constants.eccentricitySquared (e²) must already be set, as
        // ecef_to_krasovsky does.
        p = hypot(x, y);
        // On the polar axis, the latitude and height set here are replaced below. They are
        // recomputed when z is nonzero, or set to 0 and p - a when z is 0, so only longitude 0
        // survives.
        if (p == 0) {
            latitude = (z / Math.abs(z)) * (Math.PI / 2);
            longitude = 0;
            height = z * Math.sin(latitude) - Constants.semiMajorAxis *
                    Math.sqrt(1 - Constants.eccentricitySquared *
                            Math.pow(Math.sin(latitude), 2));
            correction = 0;

        } else {
            // asin(|y|/p) lies in [0, π/2], and the branches move it into its quadrant, giving
            // longitude in [0, 2π). For example, x = -1, y = -1 gives π + π/4, or 225°.
            temp_lambda = Math.abs(Math.asin(y / p));
            correction = 0;
            if (y < 0 && x > 0) {
                longitude = 2 * Math.PI - temp_lambda;
            } else if (y < 0 && x < 0) {
                longitude = Math.PI + temp_lambda;
            } else if (y > 0 && x < 0) {
                longitude = Math.PI - temp_lambda;
            } else if (y == 0 && x > 0) {
                longitude = 0;
            } else if (y == 0 && x < 0) {
                longitude = Math.PI;
            } else {
                longitude = temp_lambda;
            }
        }

        if (z != 0) {
            double temp_fi;
            double r = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
            // Starts from the geocentric latitude asin(z/r) and adds a correction recomputed from
            // each new estimate.
            temp_fi = Math.asin(z / r);
            kappa = Constants.eccentricitySquared *
                    Constants.semiMajorAxis / (2 * r);
            // iterate the latitude correction until it converges
            while (true) {
                double estimate = temp_fi + correction;
                double next = Math.asin(kappa * Math.sin(2 * estimate)
                        / Math.sqrt(1 - Constants.eccentricitySquared * Math.pow(Math.sin(estimate), 2)));
                // Stops once the correction changes by at most 1e-12. A comparison with NaN is
                // false, so a NaN correction also ends the loop.
                if (!(Math.abs(next - correction) > 1e-12)) {
                    latitude = estimate;
                    // Height is p·cosφ + z·sinφ − a·sqrt(1 − e² sin²φ) on the ellipsoid set in
                    // Constants.
                    height = hypot(x, y) * Math.cos(latitude)
                            + z * Math.sin(latitude) -
                            Constants.semiMajorAxis * Math.sqrt(1 -
                                    Constants.eccentricitySquared * Math.pow(Math.sin(latitude), 2));
                    break;
                }
                correction = next;
            }

        } else {
            latitude = 0;
            // On the equatorial plane, height is the distance from the axis minus the semi-major
            // axis.
            height = p - Constants.semiMajorAxis;
        }
        result.add(latitude * 180 / Math.PI);
        result.add(longitude * 180 / Math.PI);
        result.add(height);
        return result;
    }

    /**
     * eex stays 0 until EcefDonusumu_radyanArray has run.
     */
    public double getEarthRadius() {
        return eex;
    }


    public List<Double> koordinat_don(double lat, double lon) {
        List<Double> koor = new ArrayList<>(), temp = new ArrayList<>();
        try {
            Matrix ecef;
            // Height is fixed at 0, so only horizontal position is converted.
            ecef = toKrassovskyEcef(lat, lon, 0);
            temp = ecef_to_krasovsky(ecef.data[0][0],
                    ecef.data[1][0],
                    ecef.data[2][0]);
            // The first entry is latitude and the second longitude, both in degrees, and they are
            // passed as f and l to easting and northing.
            double recom_l = temp.get(0);
            double recom_b = temp.get(1);
            koor.add(easting(recom_l, recom_b));
            koor.add(northing(recom_l, recom_b));

        } catch (Exception e) {

        }

        // Any exception is swallowed, so the list may be empty or hold only the easting.
        return koor;
    }

    public List<Double> ecef_to_krasovsky(double x, double y, double z) {
        // ECEF_to_elyuk reads these static fields, so they must be set before the call. The
        // Krassovsky values remain set for any later reader.
        Constants.semiMajorAxis = KRASSOVSKY_A;
        Constants.eccentricitySquared = krassovskyE2;

        return ECEF_to_elyuk(x, y, z);

    }

    public Matrix toKrassovskyEcef(double ll, double ml, double yl) {
        return applyDatumTransform(applyInverseDatumTransform(EcefDonusumu_radyanArray(
                ll, ml, yl), 1), 1);
    }
}
