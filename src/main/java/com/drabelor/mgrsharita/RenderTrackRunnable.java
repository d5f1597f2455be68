/*
 * Calls mapFragment.renderTrack with the stored track when run, so the call can be handed over as
 * a Runnable.
 */
package com.drabelor.mgrsharita;

class RenderTrackRunnable implements Runnable {
    final b.c.d.a.a.b.f_2 track;
    final MapFragment mapFragment;

    RenderTrackRunnable(MapFragment mapFragment, b.c.d.a.a.b.f_2 track) {
        this.mapFragment = mapFragment;
        this.track = track;
    }

    @Override
    public void run() {
        mapFragment.renderTrack(track);
    }
}
