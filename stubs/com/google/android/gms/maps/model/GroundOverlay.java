/*
 * Stand-in for the Google Maps SDK's GroundOverlay (the real SDK is a renderer that cannot run
 * here): an image laid on the stand-in map, made by GoogleMap.addGroundOverlay, which passes the
 * map's list of overlays; remove() takes it out of that list. Overlays are not tappable.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class GroundOverlay {
    private final List<GroundOverlay> overlays;
    private boolean visible;

    public GroundOverlay(GroundOverlayOptions options, List<GroundOverlay> overlays) {
        this.overlays = overlays;
        visible = options.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        overlays.remove(this);
    }
}
