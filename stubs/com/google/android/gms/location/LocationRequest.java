/*
 * Stand-in for play-services-location's LocationRequest (the fused location provider needs a
 * device): how often and how precisely fixes are wanted.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    int priority = 102;
    long interval = 3600000L;
    long fastestInterval = 600000L;
    float smallestDisplacement;

    private LocationRequest() {
    }

    /** A request with the real defaults: balanced power, hourly, at most every ten minutes. */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The wished-for time between fixes, in milliseconds. */
    public LocationRequest setInterval(long millis) {
        interval = millis;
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
