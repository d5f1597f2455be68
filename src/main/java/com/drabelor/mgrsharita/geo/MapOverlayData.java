package com.drabelor.mgrsharita.geo;

import com.google.android.gms.maps.model.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay style defaults; the color fields are packed ARGB ints.
 */
public class MapOverlayData {
   private String prefix = "Logar: ";
   int colorPrimary = -1711278346;
   int colorSecondary = -1724723918;
   float lineWidth = 1.5F;
   float opacity = 1.0F;
   private List<s> markers = new ArrayList<>();
}
