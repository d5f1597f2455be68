/*
 * Stand-in for play-services-location's LocationRequest (the fused location provider needs a
 * device): how often and how far apart fixes are wanted. Only the least time and distance between
 * fixes are kept: they are all that the stand-in client asks LocationManager for.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    /** The most accurate fixes, from GPS where there is one. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long fastestInterval = 600000L;
    float smallestDisplacement;

    private LocationRequest() {
    }

    /** A request with the real default least time between fixes: ten minutes. */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Priority here and the interval below are dropped, where the real request keeps both for the
     * fused provider.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    /** The wished-for time between fixes, in milliseconds. */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    /** The least time between fixes, in milliseconds. */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /** The least distance between fixes, in metres. */
    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
