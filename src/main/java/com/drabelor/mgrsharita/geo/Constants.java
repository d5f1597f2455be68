/*
 * Two public static doubles shared within the package; nothing here assigns them, so they start at
 * 0.0.
 */
package com.drabelor.mgrsharita.geo;

class Constants {
   public static double semiMajorAxis;
   public static double eccentricitySquared;
}
