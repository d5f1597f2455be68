/*
 * Converts lengths between seven units by choosing one multiplication factor at construction and
 * applying it in convert. The constructor maps the source unit through UnitSwitchMap to a case
 * number, then tests the target unit in a chain of comparisons to pick the factor. Any pair with
 * no branch, including a unit converted to itself, ends at the fallback factor of 1.0. The factors
 * are rounded constants, so converting there and back is only approximate.
 */
package com.drabelor.mgrsharita.geo;

public class UnitConverter {
   private final double factor;

   /**
    * Each case is one source unit and each branch one target unit, and the factor is how many
    * target units make one source unit; MILE to METER takes case 6 and sets 1609.34.
    */
   public UnitConverter(Unit from, Unit to) {
      // Case numbers run 1 INCH, 2 CENTIMETER, 3 FOOT, 4 YARD, 5 METER, 6 MILE, 7 KILOMETER; a
      // slot left at 0 matches no case and also reaches the fallback.
      switch (UnitSwitchMap.caseByOrdinal[from.ordinal()]) {
         case 5:
            if (to == Unit.INCH) {
               this.factor = 39.3701;
               return;
            } else if (to == Unit.CENTIMETER) {
               this.factor = 100.0;
               return;
            } else if (to == Unit.FOOT) {
               // Rounded to six significant digits: METER to FOOT 3.28084 times FOOT to METER
               // 0.3048 gives 1.000000032, not exactly 1.
               this.factor = 3.28084;
               return;
            } else if (to == Unit.YARD) {
               this.factor = 1.09361;
               return;
            } else if (to == Unit.MILE) {
               this.factor = 6.21371E-4;
               return;
            } else {
               if (to == Unit.KILOMETER) {
                  this.factor = 0.001;
                  return;
               }
               break;
            }
         case 6:
            if (to == Unit.INCH) {
               this.factor = 6.336E4;
               return;
            } else if (to == Unit.CENTIMETER) {
               this.factor = 160934.0;
               return;
            } else if (to == Unit.FOOT) {
               this.factor = 5280.0;
               return;
            } else if (to == Unit.YARD) {
               this.factor = 1760.0;
               return;
            } else if (to == Unit.METER) {
               this.factor = 1609.34;
               return;
            } else {
               if (to == Unit.KILOMETER) {
                  this.factor = 1.60934;
                  return;
               }
               break;
            }
         // This block ends with a plain break instead of an else, with the same effect: a
         // KILOMETER target falls through to 1.0.
         case 7:
            if (to == Unit.INCH) {
               this.factor = 39370.1;
               return;
            } else if (to == Unit.CENTIMETER) {
               this.factor = 100000.0;
               return;
            } else if (to == Unit.FOOT) {
               this.factor = 3280.84;
               return;
            } else if (to == Unit.YARD) {
               this.factor = 1093.61;
               return;
            } else if (to == Unit.METER) {
               this.factor = 1000.0;
               return;
            } else if (to == Unit.MILE) {
               this.factor = 0.621371;
               return;
            }
            break;
         case 1:
            if (to == Unit.CENTIMETER) {
               this.factor = 2.54;
               return;
            } else if (to == Unit.FOOT) {
               this.factor = 0.0833333;
               return;
            } else if (to == Unit.YARD) {
               this.factor = 0.0277778;
               return;
            } else if (to == Unit.METER) {
               this.factor = 0.0254;
               return;
            } else if (to == Unit.MILE) {
               this.factor = 1.5783E-5;
               return;
            } else {
               if (to == Unit.KILOMETER) {
                  this.factor = 2.54E-5;
                  return;
               }
               break;
            }
         case 2:
            if (to == Unit.INCH) {
               this.factor = 0.393701;
               return;
            } else if (to == Unit.FOOT) {
               this.factor = 0.0328084;
               return;
            } else if (to == Unit.YARD) {
               this.factor = 0.0109361;
               return;
            } else if (to == Unit.METER) {
               this.factor = 0.01;
               return;
            } else if (to == Unit.MILE) {
               this.factor = 6.2137E-6;
               return;
            } else {
               if (to == Unit.KILOMETER) {
                  this.factor = 1.0E-5;
                  return;
               }
               break;
            }
         case 3:
            if (to == Unit.INCH) {
               this.factor = 12.0;
               return;
            } else if (to == Unit.CENTIMETER) {
               this.factor = 30.48;
               return;
            } else if (to == Unit.YARD) {
               this.factor = 0.333333;
               return;
            } else if (to == Unit.METER) {
               this.factor = 0.3048;
               return;
            } else if (to == Unit.MILE) {
               this.factor = 1.89394E-4;
               return;
            } else {
               if (to == Unit.KILOMETER) {
                  this.factor = 3.048E-4;
                  return;
               }
               break;
            }
         case 4:
            if (to == Unit.INCH) {
               this.factor = 36.0;
               return;
            } else if (to == Unit.CENTIMETER) {
               this.factor = 91.44;
               return;
            } else if (to == Unit.FOOT) {
               this.factor = 3.0;
               return;
            } else if (to == Unit.METER) {
               this.factor = 0.9144;
               return;
            } else if (to == Unit.MILE) {
               this.factor = 5.68182E-4;
               return;
            } else {
               if (to == Unit.KILOMETER) {
                  this.factor = 9.144E-4;
                  return;
               }
               break;
            }
      }

      // same unit or unknown pair
      this.factor = 1.0;
   }

   /**
    * Applies the chosen factor once: with KILOMETER to MILE, 10 becomes 6.21371, and with an
    * unmatched pair the value comes back unchanged.
    */
   public double convert(double val) {
      return val * this.factor;
   }

   /**
    * Case numbers are tied to each constant by name when UnitSwitchMap loads, not by position, so
    * reordering these constants keeps the conversions intact.
    */
   public static enum Unit {
      INCH,
      CENTIMETER,
      FOOT,
      YARD,
      METER,
      MILE,
      KILOMETER
   }
}
