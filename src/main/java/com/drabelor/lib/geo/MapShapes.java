/*
 * Holds default overlay style values in fields: a text prefix, two colours, a line width of 1.5,
 * an opacity of 1.0 and an empty list for Polyline objects.
 */
package com.drabelor.lib.geo;

import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay style defaults; the color fields are packed ARGB ints.
 */
public class MapShapes {
   private String prefix = "Logar: ";
   int colorPrimary = -1711278346;
   int colorSecondary = -1724723918;
   float lineWidth = 1.5F;
   float opacity = 1.0F;
   private List<Polyline> polylines = new ArrayList<>();
}
