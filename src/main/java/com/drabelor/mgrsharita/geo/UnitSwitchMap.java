/*
 * Fills its table in a static initializer that runs once, when the class is first used, so every
 * entry is written before UnitConverter reads it.
 */
package com.drabelor.mgrsharita.geo;

import com.drabelor.mgrsharita.geo.UnitConverter.Unit;

/** Maps each unit's ordinal to the case number used by the switch in UnitConverter. */
class UnitSwitchMap {
   /**
    * Indexed by ordinal; any slot never assigned stays 0, a value no case in UnitConverter
    * handles.
    */
   static final int[] caseByOrdinal;

   static {
      int[] map = new int[Unit.values().length];
      caseByOrdinal = map;

      // Each store sits in its own try, so a constant missing at run time raises NoSuchFieldError
      // and leaves only its own slot at 0, while the rest are still filled.
      try {
         map[Unit.METER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseByOrdinal[Unit.MILE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseByOrdinal[Unit.KILOMETER.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseByOrdinal[Unit.INCH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseByOrdinal[Unit.CENTIMETER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseByOrdinal[Unit.FOOT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseByOrdinal[Unit.YARD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
